/*
 * One end-to-end test of choosing a helper for a reservation. It first prepares the server: a
 * logged-in user, one address, an order with employee 503 set to completed, and an order with
 * employee 501 set to wait_comment and rated five stars with a text. It then reserves a cleaning
 * from the home tab, picks a time and the address, and opens the list of nearby helpers. There it
 * switches to the helpers who served, opens 501's detail and evaluations, chooses her and submits.
 * The server must then hold a third order for 501 at the chosen address.
 */
package com.zallalio.ayb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The older version's aunties: near the reservation's address and those who served, one's detail and evaluations, chosen for the order. */
@RunWith(RobolectricTestRunner.class)
public class OlderAuntyJobsTest {

    @Test
    public void auntyNearTheAddressIsChosenForTheReservation() throws Exception {
        SubjectActivity subject = OlderScreens.start().get();
        OlderScreens.loginFromMine(subject, "13615000010");
        // This address is the only one the user has, so it is the one later picked from
        // AddressActivity.
        OlderScreens.api("POST", "/addresses", "address=%E6%9C%9B%E4%BA%ACSOHO&address_detail=T2-503&city=%E5%8C%97%E4%BA%AC");
        // 张阿姨 (503) served an earlier order
        String served = OlderScreens.api("POST", "/orders", OlderOrderJobsTest.ORDER + "&employee_id=503")
                .getAsJsonObject("data").getAsJsonObject("order").get("orderId").getAsString();
        // The completed order with employee 503 is what makes 503 appear under the user's own
        // helpers.
        OlderScreens.admin("POST", "homeservice/orders/status", "order_id=" + served + "&status=completed");
        // and 王阿姨 (501) one that was evaluated
        String evaluated = OlderScreens.api("POST", "/orders", OlderOrderJobsTest.ORDER + "&employee_id=501")
                .getAsJsonObject("data").getAsJsonObject("order").get("orderId").getAsString();
        // Moving this order to wait_comment lets the comment below be posted. That five-star
        // comment is what the detail screen later shows as its rating and text.
        OlderScreens.admin("POST", "homeservice/orders/status", "order_id=" + evaluated + "&status=wait_comment");
        OlderScreens.api("POST", "/orders/" + evaluated + "/comment", "star=5&content=%E5%BE%88%E7%BB%86%E5%BF%83");
        Screens.press(subject.findViewById(R.id.home));
        View content = subject.findViewById(R.id.content);
        assertTrue(Screens.waitFor(() -> OlderScreens.find(content, "日常保洁") != null, 10));
        OlderScreens.clickRow(OlderScreens.find(content, "日常保洁"), R.id.servcice_project);
        ReserveUnifyActivity reserve = OlderScreens.next(subject, ReserveUnifyActivity.class).get();
        Screens.press(reserve.findViewById(R.id.time_lauout));
        // The first item of the time dialog picks the earliest time offered.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The address screen is opened only after the reservation has loaded its addresses, since
        // the choice is made from that list.
        assertTrue(Screens.waitFor(() -> reserve.addresses != null && !reserve.addresses.isEmpty(), 10));
        Screens.press(reserve.findViewById(R.id.address));
        AddressActivity addresses = OlderScreens.next(reserve, AddressActivity.class).get();
        assertTrue(Screens.waitFor(() -> OlderScreens.shows(addresses, "望京SOHO"), 10));
        ListView list = addresses.findViewById(R.id.listView);
        // Clicking child 0 picks the only address on the list.
        list.performItemClick(list.getChildAt(0), 0, 0);
        OlderScreens.result(reserve, addresses);
        // The count of nearby helpers shown depends on the chosen address, so it appears only
        // after that choice has been returned.
        assertTrue(Screens.waitFor(() -> OlderScreens.shows(reserve, "附近有4位阿姨"), 10));

        Screens.press(reserve.findViewById(R.id.can_reserve));
        NearAuntyAndyMyAuntyActivity near = OlderScreens.next(reserve, NearAuntyAndyMyAuntyActivity.class).get();
        assertTrue(Screens.waitFor(() -> OlderScreens.shows(near, "李阿姨"), 10));
        // One radio button lists the helpers who served this user, where 503 is expected. The
        // other lists the nearby helpers, where 501 is expected.
        Screens.press(near.findViewById(R.id.my_aunty_rado));
        assertTrue(Screens.waitFor(() -> OlderScreens.shows(near, "张阿姨"), 10));
        Screens.press(near.findViewById(R.id.near_aunty_rado));
        assertTrue(Screens.waitFor(() -> OlderScreens.shows(near, "王阿姨"), 10));
        OlderScreens.clickRow(OlderScreens.find(near.getWindow().getDecorView(), "王阿姨"), R.id.bulter_item);
        EmployeeDetailActivity detail = OlderScreens.next(near, EmployeeDetailActivity.class).get();
        assertTrue(OlderScreens.shows(detail, "王阿姨"));
        // One five-star comment is all 501 has, so the rating shown is 100%.
        assertTrue(Screens.waitFor(() -> OlderScreens.shows(detail, "好评率100%"), 10));
        Screens.press(detail.findViewById(R.id.evaluate));
        EvaluteListActivity evaluations = OlderScreens.next(detail, EvaluteListActivity.class).get();
        assertTrue(Screens.waitFor(() -> OlderScreens.shows(evaluations, "很细心"), 10));

        // Pressing call on the detail screen finishes it with the choice. The results are then
        // handed back through the nearby list to the reservation, which must show her name.
        Screens.press(detail.findViewById(R.id.call));
        assertTrue(Screens.waitFor(detail::isFinishing, 10));
        OlderScreens.result(near, detail);
        OlderScreens.result(reserve, near);
        assertTrue(OlderScreens.shows(reserve, "王阿姨"));
        Screens.press(reserve.findViewById(R.id.submit));
        OlderScreens.next(reserve, MyOrderDetailActivity.class);
        JsonObject order = OlderScreens.admin("GET", "homeservice/orders?phone=13615000010", null)
                .getAsJsonArray("data").get(2).getAsJsonObject();
        assertEquals(501, order.get("employee_id").getAsLong());
        // The server joins the address and its detail with no separator between them.
        assertEquals("望京SOHOT2-503", order.get("orderAddress").getAsString());
    }
}

/*
 * Runs the older version's washing and dry-cleaning flows against the server. The first two tests
 * log a phone in, post an address for it through the API, open a project from the home tab's
 * expandable list, add items and reserve. They then read the order back through the admin endpoint
 * to check its keyword and item JSON. projects finds the list of projects, and reserved does the
 * shared tail of choosing a time and an address and submitting. The third test places its order
 * through the API instead and checks the bill that opens from payment.
 */
package com.zallalio.ayb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The older version's washing: items picked from the server's price list, then reserved. */
@RunWith(RobolectricTestRunner.class)
public class OlderWashJobsTest {

    /**
     * Depth-first search that returns the first ExpandableListView it meets. It returns null while
     * the tree has none yet, and the callers treat that as not loaded.
     */
    private static ExpandableListView projects(View view) {
        if (view instanceof ExpandableListView) return (ExpandableListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ExpandableListView found = projects(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first time and the first address chosen on the reservation, submitted; the order the server then holds. */
    private static JsonObject reserved(ReserveUnifyActivity reserve, String phone) throws Exception {
        // Opens the time chooser. Item 0 of the latest alert dialog is the first slot offered.
        Screens.press(reserve.findViewById(R.id.time_lauout));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The address row is pressed only once the reservation screen has loaded a non-empty
        // address list, which needs the address each test posted before.
        assertTrue(Screens.waitFor(() -> reserve.addresses != null && !reserve.addresses.isEmpty(), 10));
        Screens.press(reserve.findViewById(R.id.address));
        AddressActivity addresses = OlderScreens.next(reserve, AddressActivity.class).get();
        assertTrue(Screens.waitFor(() -> OlderScreens.shows(addresses, "国贸三期"), 10));
        ListView rows = addresses.findViewById(R.id.listView);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // Hands the address screen's result back to the reservation screen, because the address is
        // picked on a screen started for a result.
        OlderScreens.result(reserve, addresses);
        Screens.press(reserve.findViewById(R.id.submit));
        // The order detail opens only after the submit; the order is read back from the server
        // only after that.
        OlderScreens.next(reserve, MyOrderDetailActivity.class);
        // Reads the orders the admin endpoint holds for the phone and returns the first entry of
        // its data array.
        return OlderScreens.admin("GET", "homeservice/orders?phone=" + phone, null)
                .getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void shirtsPickedOnTheWashScreenAreReservedWithTheirPrice() throws Exception {
        SubjectActivity subject = OlderScreens.start().get();
        OlderScreens.loginFromMine(subject, "13615000014");
        // The reservation later needs an address to choose, so one is posted for the logged-in
        // account before any screen looks for it.
        OlderScreens.api("POST", "/addresses", "address=%E5%9B%BD%E8%B4%B8%E4%B8%89%E6%9C%9F&address_detail=A-808&city=%E5%8C%97%E4%BA%AC");
        Screens.press(subject.findViewById(R.id.home));
        View content = subject.findViewById(R.id.content);
        // The list's groups come from the server. Both groups must be present before group 1 is
        // addressed below.
        assertTrue(Screens.waitFor(() -> projects(content) != null
                && projects(content).getExpandableListAdapter().getGroupCount() == 2, 10));
        // the washing group's first project, scrolled to and pressed by the words its row shows
        projects(content).setSelectedChild(1, 0, true);
        // The row is searched by its exact text, which works only once the scroll has brought it
        // into the view tree.
        assertTrue(Screens.waitFor(() -> OlderScreens.find(content, "洗衣  上门取送") != null, 10));
        Screens.press(OlderScreens.find(content, "洗衣  上门取送"));
        WashActivity washing = OlderScreens.next(subject, WashActivity.class).get();
        assertTrue(Screens.waitFor(() -> OlderScreens.shows(washing, "衬衫  ¥15"), 10));
        // The label's parent is its row, and + is searched inside that row so that no other item's
        // button is pressed.
        View shirt = (View) OlderScreens.find(washing.getWindow().getDecorView(), "衬衫  ¥15").getParent();
        Screens.press(OlderScreens.find(shirt, "+"));
        // One shirt at 15 makes the running total 15.
        assertTrue(Screens.waitFor(() -> OlderScreens.shows(washing, "¥ 15"), 10));
        // The row is looked up again after the total changed, instead of reusing the view found
        // before the first press.
        shirt = (View) OlderScreens.find(washing.getWindow().getDecorView(), "衬衫  ¥15").getParent();
        Screens.press(OlderScreens.find(shirt, "+"));
        Screens.press(washing.findViewById(R.id.go_reserve));

        ReserveUnifyActivity reserve = OlderScreens.next(washing, ReserveUnifyActivity.class).get();
        // Two shirts at 15 each make the reservation's total of 30.
        assertTrue(Screens.waitFor(() -> OlderScreens.shows(reserve, "¥30"), 10));
        JsonObject order = reserved(reserve, "13615000014");
        assertEquals("project_wash_protect", order.get("keyword").getAsString());
        // json_data holds the picked items as a JSON string, so the check is a substring match on
        // its serialised form.
        assertTrue(order.get("json_data").getAsString().contains("\"name\":\"衬衫\",\"value\":2"));
    }

    @Test
    public void dryCleaningIsReservedWithItsItemsListedFromTheReservation() throws Exception {
        SubjectActivity subject = OlderScreens.start().get();
        OlderScreens.loginFromMine(subject, "13615000102");
        OlderScreens.api("POST", "/addresses", "address=%E5%9B%BD%E8%B4%B8%E4%B8%89%E6%9C%9F&address_detail=B-101&city=%E5%8C%97%E4%BA%AC");
        Screens.press(subject.findViewById(R.id.home));
        View content = subject.findViewById(R.id.content);
        assertTrue(Screens.waitFor(() -> projects(content) != null
                && projects(content).getExpandableListAdapter().getGroupCount() == 2, 10));
        // Group 1, child 1: the project after the washing one in the same group.
        projects(content).setSelectedChild(1, 1, true);
        assertTrue(Screens.waitFor(() -> OlderScreens.find(content, "衣物干洗  按件计价") != null, 10));
        Screens.press(OlderScreens.find(content, "衣物干洗  按件计价"));
        ClothesShoeCleanOneActivity one = OlderScreens.next(subject, ClothesShoeCleanOneActivity.class).get();
        ExpandableListView kinds = one.findViewById(R.id.myExpandableListView);
        // a shirt twice and a suit once, each by the + on its row
        for (String kind : new String[]{"衬衫  ¥", "衬衫  ¥", "西装  ¥"}) {
            // The shirt label appears twice in the array, so its row's + is pressed twice. Each
            // lookup waits, as the list may still be filling.
            assertTrue(Screens.waitFor(() -> OlderScreens.find(kinds, kind) != null, 10));
            Screens.press(OlderScreens.find((View) OlderScreens.find(kinds, kind).getParent(), "+"));
        }
        // The dry-cleaning project passes through two screens of its own before reaching the
        // shared reservation screen.
        Screens.press(one.findViewById(R.id.reserve_submit));
        ClothesShoeCleanTwoActivity two = OlderScreens.next(one, ClothesShoeCleanTwoActivity.class).get();
        Screens.press(two.findViewById(R.id.next_btn));

        ReserveUnifyActivity reserve = OlderScreens.next(two, ReserveUnifyActivity.class).get();
        // Two shirts at 15 plus one suit make the reservation's total of 75.
        assertTrue(Screens.waitFor(() -> OlderScreens.shows(reserve, "¥75"), 10));
        Screens.press(reserve.findViewById(R.id.item_wash_show_head));
        // The header opens the list of picked items, which repeats the total and names each item.
        WashSelectListActivity picked = OlderScreens.next(reserve, WashSelectListActivity.class).get();
        assertTrue(OlderScreens.shows(picked, "总价 ¥75"));
        assertTrue(OlderScreens.shows(picked, "西装"));
        JsonObject order = reserved(reserve, "13615000102");
        assertEquals("project_dry_cleaning", order.get("keyword").getAsString());
        assertTrue(order.get("json_data").getAsString().contains("\"name\":\"西装\",\"value\":1"));
    }

    @Test
    public void washOrdersBillListsItsItemsFromThePayment() throws Exception {
        SubjectActivity subject = OlderScreens.start().get();
        OlderScreens.loginFromMine(subject, "13615000104");
        // a dry cleaning placed as the reservation sends it, then assigned
        String id = OlderScreens.api("POST", "/orders", "keyword=project_dry_cleaning&city=%E5%8C%97%E4%BA%AC"
                + "&appointment_time=2030-05-01+10:00&address=%E5%9B%BD%E8%B4%B8%E4%B8%89%E6%9C%9F&json_data="
                + java.net.URLEncoder.encode("[{\"name\":\"衬衫\",\"value\":2,\"price\":15,\"unit\":\"件\"},"
                + "{\"name\":\"西装\",\"value\":1,\"price\":45,\"unit\":\"套\"}]", "UTF-8"))
                .getAsJsonObject("data").getAsJsonObject("order").get("orderId").getAsString();
        // Moves the posted order to the assigned state, so the order list shows it with that
        // status and its detail offers payment. The json_data posted above, 2 shirts at 15 and 1
        // suit at 45, is what the bill later lists.
        OlderScreens.admin("POST", "homeservice/orders/status", "order_id=" + id + "&status=assigned");
        Screens.press(subject.findViewById(R.id.my_order));
        View content = subject.findViewById(R.id.content);
        assertTrue(Screens.waitFor(() -> OlderScreens.find(content, "衣物干洗  已派阿姨") != null, 10));
        OlderScreens.clickRow(OlderScreens.find(content, "衣物干洗  已派阿姨"), R.id.float_order_item);
        MyOrderDetailActivity detail = OlderScreens.next(subject, MyOrderDetailActivity.class).get();
        // The pay button exists only once the detail has loaded the order.
        assertTrue(Screens.waitFor(() -> detail.findViewById(R.id.pay) != null, 10));
        Screens.press(detail.findViewById(R.id.pay));
        PayOrderActivity pay = OlderScreens.next(detail, PayOrderActivity.class).get();
        // The items link is polled for until it turns visible, after which it is pressed.
        assertTrue(Screens.waitFor(() -> pay.findViewById(R.id.items).getVisibility() == View.VISIBLE, 10));
        Screens.press(pay.findViewById(R.id.items));
        WashItemListActivity bill = OlderScreens.next(pay, WashItemListActivity.class).get();
        // The bill total is 2 × 15 + 1 × 45 = 75, from the item JSON posted with the order.
        assertTrue(OlderScreens.shows(bill, "总价 ￥75"));
        assertTrue(OlderScreens.shows(bill, "衬衫"));
    }
}

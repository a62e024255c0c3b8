/*
 * End-to-end tests of the older version's addresses, reserving a cleaning, and the orders tab.
 * Each test logs in from the Mine tab with its own phone number. It drives the screens through the
 * Screens and OlderScreens helpers, then checks what the server holds through admin queries
 * filtered by that phone. ORDER is the form body used to place a cleaning order directly through
 * OlderScreens.api; OlderAuntyJobsTest also uses it, with an employee_id appended. addAddress
 * walks the edit and input screens to save an address and return to whichever screen opened it.
 */
package com.zallalio.ayb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.RatingBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The older version's addresses, reserving a cleaning and the orders tab. */
@RunWith(RobolectricTestRunner.class)
public class OlderOrderJobsTest {

    /**
     * A form-encoded order for a cleaning in a fixed city, time and address. Tests append
     * employee_id to assign a helper, or replace the keyword to order curtain washing instead.
     */
    static final String ORDER = "keyword=project_cleaning&city=%E5%8C%97%E4%BA%AC"
            + "&appointment_time=2030-05-01+10:00&address=%E5%9B%BD%E8%B4%B8%E4%B8%89%E6%9C%9F";

    /** Adds an address on the edit screen (place typed on the input screen), back to the caller. */
    static void addAddress(Activity caller, String place, String cell) throws Exception {
        AddressEditActivity edit = OlderScreens.next(caller, AddressEditActivity.class).get();
        Screens.press(edit.findViewById(R.id.address));
        InputActivity input = OlderScreens.next(edit, InputActivity.class).get();
        OlderScreens.type(input, R.id.content, place);
        Screens.press(input.findViewById(R.id.commit));
        OlderScreens.result(edit, input);
        OlderScreens.type(edit, R.id.cell, cell);
        Screens.press(edit.findViewById(R.id.save_address));
        assertTrue(Screens.waitFor(edit::isFinishing, 10));
        OlderScreens.result(caller, edit);
    }

    @Test
    public void twoAddressesAddedFromTheMineTabAndOneDeleted() throws Exception {
        SubjectActivity subject = OlderScreens.start().get();
        OlderScreens.loginFromMine(subject, "13615000002");
        Screens.press(OlderScreens.find(subject.findViewById(R.id.content), "服务地址"));
        AddressActivity addresses = OlderScreens.next(subject, AddressActivity.class).get();
        // The first address is added from the button and the second from the list footer, so both
        // ways into the edit screen are covered.
        Screens.press(addresses.findViewById(R.id.add_address_btn));
        addAddress(addresses, "望京SOHO", "T1-1201");
        assertTrue(Screens.waitFor(() -> OlderScreens.shows(addresses, "望京SOHO"), 10));
        Screens.press(addresses.findViewById(R.id.add_address_footer));
        addAddress(addresses, "国贸三期", "A座 808");
        assertTrue(Screens.waitFor(() -> OlderScreens.shows(addresses, "国贸三期"), 10));
        // The server must hold both addresses for this phone before one is deleted.
        assertEquals(2, OlderScreens.admin("GET", "homeservice/addresses?phone=13615000002", null)
                .getAsJsonArray("data").size());

        // The first delete found in the list belongs to the first address, so the first address is
        // the one expected to disappear.
        Screens.press(OlderScreens.find(addresses.findViewById(R.id.listView), "删除"));
        Screens.press(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(Screens.waitFor(() -> !OlderScreens.shows(addresses, "望京SOHO"), 10));
        assertTrue(OlderScreens.shows(addresses, "国贸三期"));
        JsonArray held = OlderScreens.admin("GET", "homeservice/addresses?phone=13615000002", null)
                .getAsJsonArray("data");
        assertEquals(1, held.size());
        // Exactly one address must remain on the server, and it must be the second one.
        assertEquals("国贸三期", held.get(0).getAsJsonObject().get("address").getAsString());
    }

    @Test
    public void cleaningReservedFromTheHomeTabNeedsAnAddressThenIsPlaced() throws Exception {
        SubjectActivity subject = OlderScreens.start().get();
        OlderScreens.loginFromMine(subject, "13615000003");
        Screens.press(subject.findViewById(R.id.home));
        View content = subject.findViewById(R.id.content);
        assertTrue(Screens.waitFor(() -> OlderScreens.find(content, "日常保洁") != null, 10));
        OlderScreens.clickRow(OlderScreens.find(content, "日常保洁"), R.id.servcice_project);
        ReserveUnifyActivity reserve = OlderScreens.next(subject, ReserveUnifyActivity.class).get();
        Screens.press(reserve.findViewById(R.id.time_lauout));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Submitting with a time but no address must be refused with the fill-in-an-address toast.
        Screens.press(reserve.findViewById(R.id.submit));
        assertEquals("请填写服务地址", ShadowToast.getTextOfLatestToast());

        // The addresses are loaded even when there are none, so the wait is for a non-null list,
        // which may be empty.
        assertTrue(Screens.waitFor(() -> reserve.addresses != null, 10));
        Screens.press(reserve.findViewById(R.id.address));
        addAddress(reserve, "望京SOHO", "T1-1201");
        assertTrue(Screens.waitFor(() -> OlderScreens.shows(reserve, "附近有4位阿姨"), 10));
        Screens.press(reserve.findViewById(R.id.id_xiaohao));
        ReserveRemarkActivity remark = OlderScreens.next(reserve, ReserveRemarkActivity.class).get();
        GridView options = remark.findViewById(R.id.id_gridview);
        // Item 1 of the remark grid is the use-my-own-cleaning-products option that the
        // reservation must then show.
        options.performItemClick(options.getChildAt(1), 1, 1);
        OlderScreens.result(reserve, remark);
        assertTrue(OlderScreens.shows(reserve, "用我家的清洁用品"));
        Screens.press(reserve.findViewById(R.id.id_other_remark));
        ReserveRemarkInputActivity more = OlderScreens.next(reserve, ReserveRemarkInputActivity.class).get();
        OlderScreens.type(more, R.id.content, "请带上长柄拖把");
        Screens.press(more.findViewById(R.id.commit));
        OlderScreens.result(reserve, more);
        Screens.press(reserve.findViewById(R.id.submit));
        MyOrderDetailActivity detail = OlderScreens.next(reserve, MyOrderDetailActivity.class).get();
        assertTrue(Screens.waitFor(() -> OlderScreens.shows(detail, "待受理"), 10));
        JsonArray orders = OlderScreens.admin("GET", "homeservice/orders?phone=13615000003", null)
                .getAsJsonArray("data");
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0).getAsJsonObject();
        assertEquals("project_cleaning", order.get("keyword").getAsString());
        // The address and its cell are stored joined with no separator.
        assertEquals("望京SOHOT1-1201", order.get("orderAddress").getAsString());
        assertEquals("new", order.get("statusConst").getAsString());
        // The chosen option is stored as opt1 in a JSON text in ext_requirement, while the typed
        // remark goes to its own field.
        assertTrue(order.get("ext_requirement").getAsString().contains("\"opt1\":\"用我家的清洁用品\""));
        assertEquals("请带上长柄拖把", order.get("remark").getAsString());
    }

    @Test
    public void orderOpenedFromTheOrdersTabIsCancelledAndLeavesTheTab() throws Exception {
        SubjectActivity subject = OlderScreens.start().get();
        OlderScreens.loginFromMine(subject, "13615000004");
        // The order is placed through the API, not the UI, so this test covers only the orders tab
        // and the cancel.
        JsonObject placed = OlderScreens.api("POST", "/orders", ORDER);
        String orderId = placed.getAsJsonObject("data").getAsJsonObject("order").get("orderId").getAsString();
        Screens.press(subject.findViewById(R.id.my_order));
        View content = subject.findViewById(R.id.content);
        // The row text joins the service name and the status with two spaces.
        assertTrue(Screens.waitFor(() -> OlderScreens.find(content, "日常保洁  待受理") != null, 10));
        OlderScreens.clickRow(OlderScreens.find(content, "日常保洁  待受理"), R.id.float_order_item);
        MyOrderDetailActivity detail = OlderScreens.next(subject, MyOrderDetailActivity.class).get();
        // The right button appears only once the order detail is loaded. For a new order it
        // cancels after a confirmation.
        assertTrue(Screens.waitFor(() -> detail.getRightButton().isShown(), 10));
        Screens.press(detail.getRightButton());
        Screens.press(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(Screens.waitFor(detail::isFinishing, 10));
        // With the only order cancelled, the orders tab must show its no-order text.
        assertTrue(Screens.waitFor(() -> OlderScreens.find(content, "您没有进行中的订单") != null, 10));
        JsonObject order = OlderScreens.admin("GET", "homeservice/orders?phone=13615000004", null)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(orderId, order.get("orderId").getAsString());
        assertEquals("canceled", order.get("statusConst").getAsString());
    }

    @Test
    public void servedOrderIsEvaluatedFromItsDetailOnlyWithStars() throws Exception {
        SubjectActivity subject = OlderScreens.start().get();
        OlderScreens.loginFromMine(subject, "13615000008");
        String id = OlderScreens.api("POST", "/orders", ORDER + "&employee_id=502").getAsJsonObject("data")
                .getAsJsonObject("order").get("orderId").getAsString();
        // Setting the status to wait_comment makes the order show as awaiting evaluation and the
        // evaluate button appear.
        OlderScreens.admin("POST", "homeservice/orders/status", "order_id=" + id + "&status=wait_comment");
        Screens.press(subject.findViewById(R.id.my_order));
        View content = subject.findViewById(R.id.content);
        assertTrue(Screens.waitFor(() -> OlderScreens.find(content, "待评价") != null, 10));
        OlderScreens.clickRow(OlderScreens.find(content, "待评价"), R.id.float_order_item);
        MyOrderDetailActivity detail = OlderScreens.next(subject, MyOrderDetailActivity.class).get();
        assertTrue(Screens.waitFor(() -> detail.findViewById(R.id.evaluate_order) != null, 10));
        Screens.press(detail.findViewById(R.id.evaluate_order));
        EvaluateActivity evaluate = OlderScreens.next(detail, EvaluateActivity.class).get();
        ((RatingBar) evaluate.findViewById(R.id.star)).setRating(0);
        Screens.press(evaluate.findViewById(R.id.evaluate_btn));
        assertTrue(Screens.waitFor(() -> "评价失败！".equals(ShadowToast.getTextOfLatestToast()), 10));
        ((RatingBar) evaluate.findViewById(R.id.star)).setRating(4);
        OlderScreens.type(evaluate, R.id.content, "打扫得很干净");
        Screens.press(evaluate.findViewById(R.id.evaluate_btn));
        // Four stars with a text must succeed and finish the screen. The rating and text must then
        // be on the order and on employee 502's comment list.
        assertTrue(Screens.waitFor(evaluate::isFinishing, 10));
        JsonObject order = OlderScreens.admin("GET", "homeservice/orders?phone=13615000008", null)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(4, order.get("commentStar").getAsInt());
        assertEquals("打扫得很干净", order.get("evaluateContent").getAsString());
        JsonObject comment = OlderScreens.api("GET", "/employees/502/comments", null).getAsJsonObject("data")
                .getAsJsonArray("comments").get(0).getAsJsonObject();
        assertEquals("打扫得很干净", comment.get("content").getAsString());
    }

    @Test
    public void historyFromTheOrdersTabListsCancelledOrdersToo() throws Exception {
        SubjectActivity subject = OlderScreens.start().get();
        OlderScreens.loginFromMine(subject, "13615000015");
        String first = OlderScreens.api("POST", "/orders", ORDER).getAsJsonObject("data")
                .getAsJsonObject("order").get("orderId").getAsString();
        // The first order is cancelled through the API and a curtain-washing order is placed. So
        // the tab must list only the pending curtain order.
        OlderScreens.api("POST", "/orders/" + first + "/cancel", "");
        OlderScreens.api("POST", "/orders", ORDER.replace("project_cleaning", "project_wash_curtain"));
        Screens.press(subject.findViewById(R.id.my_order));
        View content = subject.findViewById(R.id.content);
        assertTrue(Screens.waitFor(() -> OlderScreens.find(content, "窗帘清洗  待受理") != null, 10));
        assertTrue(OlderScreens.find(content, "日常保洁") == null);
        Screens.press(OlderScreens.find(content, "历史订单"));
        MyHistoryOrderActivity history = OlderScreens.next(subject, MyHistoryOrderActivity.class).get();
        assertTrue(Screens.waitFor(() -> OlderScreens.shows(history, "日常保洁  已取消")
                && OlderScreens.shows(history, "窗帘清洗  待受理"), 10));
        // a cancelled order stays closed; the other one opens
        OlderScreens.clickRow(OlderScreens.find(history.getWindow().getDecorView(), "日常保洁  已取消"), R.id.float_order_item);
        OlderScreens.clickRow(OlderScreens.find(history.getWindow().getDecorView(), "窗帘清洗  待受理"), R.id.float_order_item);
        MyOrderDetailActivity detail = OlderScreens.next(history, MyOrderDetailActivity.class).get();
        assertTrue(Screens.waitFor(() -> OlderScreens.shows(detail, "窗帘清洗"), 10));
    }
}

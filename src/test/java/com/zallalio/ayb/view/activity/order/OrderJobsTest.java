/*
 * Runs the order center's jobs on a tall screen, each test on orders that admin calls seed for its
 * own phone. Screens are reached through the Mine tab, orderDetail or captured intents. An intent
 * to a screen outside the flow is read with nextIntent and checked, while the pay screens are
 * built from their intents by payFromBalance, which sets the balance, pays and confirms. Results
 * are checked both on screen and on the server's copy of the order or wallet.
 */
package com.zallalio.ayb.view.activity.order;

import static com.zallalio.ayb.view.activity.order.OrderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.view.View;
import android.widget.PopupWindow;

import com.zallalio.ayb.PaySteps;
import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.view.activity.BrowseImagesActivity;
import com.zallalio.ayb.view.activity.ServeDetailActivity;
import com.zallalio.ayb.view.activity.SubjectActivity;
import com.zallalio.ayb.view.activity.pay.ChannelPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The order center's jobs, from the Mine tab: the list, an order's detail, cancel and delete, additions, book again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class OrderJobsTest {

    /**
     * Each test instance calls phone() once; all seeds, sign-ins and server reads in a test use
     * this value.
     */
    private final String phone = OrderScreens.phone();

    /**
     * The decor view is the window's root, so searches through it cover every view of the
     * activity, though not dialogs or popups, which have windows of their own.
     */
    private static View screen(android.app.Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void theMineTabsBadgeAndTabsListTheOrdersByStatus() throws Exception {
        order(phone, "ORDER_OC", "20");
        order(phone, "ORDER_OC", "40");
        SubjectActivity subject = mineTab(phone);
        // Of the two orders only the status 20 one waits for payment, so the badge on the to-pay
        // entry reads 1.
        assertTrue(Screens.waitFor(() -> shows(subject.findViewById(R.id.tagPrepay), "1"), 10));

        Screens.press(subject.findViewById(R.id.txtPrepay));
        OrderCenterActivity center = next(OrderCenterActivity.class);
        assertTrue(Screens.waitFor(() -> shows(screen(center), "150元"), 10));
        // The to-pay tab lists the 150 order without a paid-amount label; the all tab below adds
        // that label, the end-of-list marker and the status 40 order waiting for a comment.
        assertFalse(shows(screen(center), "实付金额"));

        click(center.findViewById(R.id.orderCenterTabLayout), "全部");
        assertTrue(Screens.waitFor(() -> shows(screen(center), "实付金额") && shows(screen(center), "没有更多了"), 10));
        assertTrue(shows(screen(center), "待评价"));
    }

    @Test
    public void anOrderOpensItsDetailWithTheCleaningPresenterAndItsPhotos() throws Exception {
        String photo = "https://img.homeservice.example/img/kitchen.png";
        // The photo url is passed to the seeded order so that it appears as the order's
        // attachment.
        String id = order(phone, "ORDER_OC", "40", photo);
        SubjectActivity subject = mineTab(phone);
        Screens.press(subject.findViewById(R.id.txtMineOrder));
        OrderCenterActivity center = next(OrderCenterActivity.class);
        assertTrue(Screens.waitFor(() -> shows(screen(center), "待评价"), 10));

        click(screen(center), "待评价");
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        assertTrue(Screens.waitFor(() -> shows(screen(detail), "服务项目"), 10));
        assertEquals("待评价", ((android.widget.TextView) detail.findViewById(R.id.txtOrderState)).getText().toString());
        assertTrue(shows(screen(detail), "日常保洁(50元/小时)"));
        assertTrue(shows(screen(detail), id));
        // A status 40 order's detail shows the waiting-for-comment state, and its right button
        // offers the comment.
        assertEquals("评价", ((android.widget.TextView) detail.findViewById(R.id.btnRight)).getText().toString());

        // The photo attached to the order opens the picture browser.
        assertTrue(shows(screen(detail), "照片附件"));
        View picture = detail.findViewById(R.id.ivAttachment);
        // The tap goes to the image's parent view rather than to the image itself.
        tap((View) picture.getParent());
        Intent browse = nextIntent();
        assertEquals(BrowseImagesActivity.class.getName(), browse.getComponent().getClassName());
        // The browser's intent carries the paths as a string list, and the first must be the
        // seeded url.
        assertEquals(photo, browse.getStringArrayListExtra("browse_image_path").get(0));
    }

    @Test
    public void aPaidOrderAddsAnItemPaidFromTheBalance() throws Exception {
        String id = order(phone, "ORDER_OC", "30");
        // Status 30 puts the order under the txtIng entry, from which orderDetail opens the row
        // holding the street text.
        OrderDetailActivity detail = orderDetail(phone, R.id.txtIng, "北京朝阳区望京街");
        assertTrue(Screens.waitFor(() -> shows(screen(detail), "支付增项费用"), 10));
        click(screen(detail), "支付增项费用");
        AdditionActivity addition = next(AdditionActivity.class);
        assertTrue(shows(addition.findViewById(R.id.txtOrderID), id));

        // Too short a description: the screen says so and sends nothing.
        ((EditText) addition.findViewById(R.id.editAmount)).setText("30");
        ((EditText) addition.findViewById(R.id.editDescription)).setText("擦窗户");
        // The first description has 3 characters, below the 8 the rule asks for; the second has 11
        // and goes through.
        tap(addition.findViewById(R.id.btnSubmit));
        assertEquals("付款说明需不少于8个字", ShadowToast.getTextOfLatestToast());
        // With no started activity, the short description provably sent nothing on to payment.
        assertEquals(null, shadowOf(app()).peekNextStartedActivity());

        ((EditText) addition.findViewById(R.id.editDescription)).setText("加擦两扇阳台窗户的玻璃");
        tap(addition.findViewById(R.id.btnSubmit));
        Intent pay = nextIntent();
        assertEquals("com.zallalio.ayb.view.activity.pay.ChannelPayActivity", pay.getComponent().getClassName());
        assertEquals("Addition", pay.getStringExtra("payType"));
        // The pay intent names the payment kind as Addition and carries an order id with an A
        // prefix.
        assertTrue(pay.getStringExtra("orderID").startsWith("A"));

        // Paid from the balance: 30 less there, and the order's detail lists the paid addition.
        payFromBalance(pay, phone, 100, "¥30");
        assertTrue(Screens.waitFor(() -> shows(screen(detail), "付款记录") && shows(screen(detail), "加擦两扇阳台窗户的玻璃"), 10));
        assertEquals(70, PaySteps.wallet(phone).get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void aCanceledOrdersBookAgainOpensItsService() throws Exception {
        order(phone, "ORDER_OC", "20");
        OrderDetailActivity detail = orderDetail(phone, R.id.txtPrepay, "150元");
        assertTrue(Screens.waitFor(() -> shows(detail.findViewById(R.id.btnLeft), "取消订单"), 10));
        Screens.press(detail.findViewById(R.id.btnLeft));
        // The cancel form lives in the latest popup window, and its content view is used for every
        // later step, including the result it shows.
        View content = shadowOf(app()).getLatestPopupWindow().getContentView();
        Screens.press(content.findViewById(R.id.rbOther));
        ((EditText) content.findViewById(R.id.editReason)).setText("想换个时间");
        Screens.press(content.findViewById(R.id.txtCancel));
        assertTrue(Screens.waitFor(() -> shows(content, "订单已取消"), 10));
        // The detail shows the typed reason in parentheses after the user-cancel text.
        assertTrue(Screens.waitFor(() -> shows(screen(detail), "用户取消(想换个时间)"), 10));

        Screens.press(content.findViewById(R.id.txtReorder));
        Intent book = nextIntent();
        assertEquals(ServeDetailActivity.class.getName(), book.getComponent().getClassName());
        // Book again starts the service screen with the order's service code and name.
        assertEquals("AYB_BAOJIE", book.getStringExtra("scode"));
        assertEquals("日常保洁", book.getStringExtra("name"));
    }

    @Test
    public void anUnpaidOrderIsCanceledWithAReasonThenDeletedFromTheList() throws Exception {
        String id = order(phone, "ORDER_OC", "20");
        SubjectActivity subject = mineTab(phone);
        Screens.press(subject.findViewById(R.id.txtPrepay));
        OrderCenterActivity center = next(OrderCenterActivity.class);
        assertTrue(Screens.waitFor(() -> shows(screen(center), "150元"), 10));
        click(screen(center), "150元");
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        assertTrue(Screens.waitFor(() -> shows(detail.findViewById(R.id.btnLeft), "取消订单"), 10));

        Screens.press(detail.findViewById(R.id.btnLeft));
        PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
        View content = pop.getContentView();
        // No reason chosen: the cancel button can't be pressed.
        assertFalse(content.findViewById(R.id.txtCancel).isEnabled());
        Screens.press(content.findViewById(R.id.rbSvc1));
        assertTrue(content.findViewById(R.id.txtCancel).isEnabled());
        // Kept for now, then opened again: the earlier pick is gone, so cancel waits for a reason again.
        Screens.press(content.findViewById(R.id.txtConfirm));
        Screens.press(detail.findViewById(R.id.btnLeft));
        assertFalse(content.findViewById(R.id.txtCancel).isEnabled());
        Screens.press(content.findViewById(R.id.rbSvc1));
        Screens.press(content.findViewById(R.id.txtCancel));
        assertTrue(Screens.waitFor(() -> shows(content, "订单已取消"), 10));
        // The server stores status 99 for the canceled order, and the kept remark is the text of
        // the rbSvc1 reason, not anything typed.
        assertEquals("99", serverOrder(phone, id).getAsJsonObject("orderOC").getAsJsonObject("orderDetail").get("status").getAsString());
        assertEquals("时间有变，不需要服务了", serverOrder(phone, id).getAsJsonObject("orderOC")
                .getAsJsonObject("orderCancel").get("remarkApp").getAsString());
        assertTrue(Screens.waitFor(() -> shows(detail.findViewById(R.id.txtOrderState), "已取消"), 10));
        Screens.press(content.findViewById(R.id.txtGoHome));
        // Going home finishes both the detail and the order center, so the subject screen is used
        // next.
        assertTrue(Screens.waitFor(() -> detail.isFinishing() && center.isFinishing(), 5));

        // Back home: the canceled order is on the Mine tab's list, on its canceled tab, and can be deleted there.
        drain();
        Screens.press(subject.findViewById(R.id.tb_mine));
        Screens.press(subject.findViewById(R.id.txtMineOrder));
        OrderCenterActivity list = next(OrderCenterActivity.class);
        click(list.findViewById(R.id.orderCenterTabLayout), "已取消");
        assertTrue(Screens.waitFor(() -> shows(screen(list), "删除"), 10));
        click(screen(list), "删除");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The delete confirmation is a support AlertDialog, so its positive button is pressed
        // directly.
        Screens.press(((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        // If the order has no deleted field yet, Gson's get returns null and getAsBoolean throws.
        // The catch turns that into false, so waitFor keeps polling instead of failing the test.
        assertTrue(Screens.waitFor(() -> {
            try {
                return serverOrder(phone, id).get("deleted").getAsBoolean();
            } catch (Exception e) {
                return false;
            }
        }, 10));
        // The toast names the id of the deleted order.
        assertTrue(Screens.waitFor(() -> ("订单" + id + "已删除").equals(ShadowToast.getTextOfLatestToast()), 10));
    }

    @Test
    public void anIntentionOrderOpensItsDetailAndGoesOnToItsPayment() throws Exception {
        // The intention order is seeded with a raw form body, so the service name is passed
        // through encode before it goes in.
        admin("POST", "orders", "phone=" + phone + "&type=ORDER_INTENTORDER_V3&status=20&name=" + encode("住家保姆"));
        OrderDetailActivity detail = orderDetail(phone, R.id.txtPrepay, "住家保姆");
        assertTrue(Screens.waitFor(() -> shows(detail.findViewById(R.id.btnRight), "立即支付"), 10));
        assertTrue(shows(screen(detail), "预约信息"));
        assertTrue(shows(detail.findViewById(R.id.txtCancel), "取消订单"));

        tap(detail.findViewById(R.id.btnRight));
        // For this order, pay now opens the same addition screen used for extra items.
        AdditionActivity pay = next(AdditionActivity.class);
        ((EditText) pay.findViewById(R.id.editAmount)).setText("200");
        ((EditText) pay.findViewById(R.id.editDescription)).setText("住家保姆首月服务费预付");
        tap(pay.findViewById(R.id.btnSubmit));
        Intent channel = nextIntent();
        assertEquals("com.zallalio.ayb.view.activity.pay.ChannelPayActivity", channel.getComponent().getClassName());
        assertEquals("intentOrder", channel.getStringExtra("payType"));
        // Here the payment kind is intentOrder and the order id starts with P.
        assertTrue(channel.getStringExtra("orderID").startsWith("P"));

        // Paid from the balance: the detail lists the payment and no longer waits for it.
        payFromBalance(channel, phone, 300, "¥200");
        // 300 less 200 leaves 100; once the order is paid its state turns to awaiting service and
        // the pay button is gone.
        assertTrue(Screens.waitFor(() -> shows(screen(detail), "付款记录") && shows(screen(detail), "住家保姆首月服务费预付"), 10));
        assertEquals("待服务", ((android.widget.TextView) detail.findViewById(R.id.txtOrderState)).getText().toString());
        assertFalse(PaySteps.texts(detail), shows(screen(detail), "立即支付"));
        assertEquals(100, PaySteps.wallet(phone).get("balance").getAsDouble(), 0.001);
    }

    /** The pay screen the intent opens, paid from a balance set to the given value. */
    private static void payFromBalance(Intent pay, String phone, int balance, String amount) throws Exception {
        // This admin call sets the balance rather than adding to it, so each caller passes the
        // full starting value.
        admin("POST", "balance", "phone=" + phone + "&value=" + balance);
        // The pay screen is built from the captured intent and taken through its launch lifecycle
        // to visible, as if the app had started it.
        ChannelPayActivity channel = Robolectric.buildActivity(ChannelPayActivity.class, pay).setup().get();
        // The amount text confirms that the intent's order reached the screen before paying.
        assertTrue(Screens.waitFor(() -> shows(screen(channel), amount), 10));
        tap(channel.findViewById(R.id.sbPay));
        // The confirm dialog must be accepted for the balance payment to go through.
        PaySteps.clickInDialog("确定");
    }
}

/*
 * Checks coupon redemption and use. An admin call seeds a code worth 20 for the cleaning service,
 * and the user tries an unknown code and then the seeded one through the exchange dialog. The
 * coupon must then show on the reopened screen and in the server wallet. A cleaning booking for a
 * seeded house picks the coupon up on the confirm screen, and the pay screen, the coupon's status
 * and the order detail reached by giving up payment all reflect 150 less 20.
 */
package com.zallalio.ayb.view.activity.mine;

import static com.zallalio.ayb.PaySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.zallalio.ayb.R;
import com.zallalio.ayb.view.activity.pay.ChannelPayActivity;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.view.activity.BookingFlow;
import com.zallalio.ayb.view.activity.SubjectActivity;
import com.zallalio.ayb.view.activity.baojie.BaojieConfirmActivity;
import com.zallalio.ayb.view.activity.order.OrderDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 58: a code the server knows is redeemed on the coupon screen, an unknown code is refused; the coupon lowers a booking's price. */
@RunWith(RobolectricTestRunner.class)
public class PayCouponTest {

    /**
     * Opens the exchange dialog and waits up to 5 for it to show. It then types the code into the
     * first EditText in the dialog's view tree and presses its redeem button, leaving the toast
     * for the caller to check.
     */
    private static void redeem(CouponActivity coupons, String code) throws Exception {
        tap(coupons.findViewById(R.id.btnExchange));
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = first(dialog.getWindow().getDecorView(), EditText.class);
        input.setText(code);
        clickInDialog("兑换");
    }

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void aKnownCodeAddsItsCouponAndAnUnknownOneIsRefused() throws Exception {
        String phone = newPhone();
        String code = "AYB" + phone.substring(5);
        admin("POST", "pay/coupons", form("code", code, "name", "保洁立减券", "amount", "20", "scode", "AYB_BAOJIE"));
        SubjectActivity subject = signIn(phone);
        Screens.press(subject.findViewById(R.id.mavCoupon));
        CouponActivity coupons = next(subject, CouponActivity.class);
        // A fresh user starts with no unused coupons, so the count after the good code can be
        // checked as exactly 1.
        assertTrue(texts(coupons), Screens.waitFor(() -> shows(coupons, "未使用(0)"), 10));

        // The unknown code goes first, and the latest toast is the failure message, so a wrong
        // text shows up in the report.
        redeem(coupons, "NOSUCHCODE");
        assertTrue(ShadowToast.getTextOfLatestToast(), Screens.waitFor(() -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast()), 10));
        redeem(coupons, code);
        assertTrue(Screens.waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertTrue(texts(coupons), Screens.waitFor(() -> shows(coupons, "未使用(1)"), 10));
        assertEquals("保洁立减券", wallet(phone).getAsJsonArray("coupons").get(0).getAsJsonObject().get("name").getAsString());

        // The list shows it the next time the screen opens.
        coupons.finish();
        drain();
        tap(subject.findViewById(R.id.mavCoupon));
        CouponActivity again = next(subject, CouponActivity.class);
        assertTrue(texts(again), Screens.waitFor(() -> shows(again, "保洁立减券") && shows(again, "20元"), 10));
        again.finish();

        // Booked with the coupon the confirm screen suggests: 150 less 20 to pay, as the screen says, the coupon used.
        BookingFlow.putHouse(phone, "王女士", "朝阳区望京", "3号楼101");
        BaojieConfirmActivity confirm = confirmBooking(subject);
        // The confirm screen must show 130 (150 - 20); 110 would mean the 20 was taken off twice.
        assertTrue(texts(confirm), Screens.waitFor(() -> shows(confirm, "20保洁立减券") && shows(confirm, "130元") && !shows(confirm, "110元"), 10));
        tap(confirm.findViewById(R.id.submitOrder));
        clickInDialog("确认");
        ChannelPayActivity pay = next(subject, ChannelPayActivity.class);
        assertTrue(texts(pay), Screens.waitFor(() -> shows(pay, "¥130"), 10));
        // Submitting the order already moves the coupon in the server wallet to status 2, before
        // any payment.
        assertEquals(2, wallet(phone).getAsJsonArray("coupons").get(0).getAsJsonObject().get("status").getAsInt());

        // The payment given up: the order's detail shows the coupon's 20 off and 130 to pay.
        pay.onBackPressed();
        clickInDialog("去意已决");
        OrderDetailActivity detail = next(pay, OrderDetailActivity.class);
        assertTrue(texts(detail), Screens.waitFor(() -> shows(detail, "还需支付"), 10));
        // Each figure is searched only within the row that holds its label, so 20 must sit beside
        // the coupon label and 130 beside the amount still to pay, not merely somewhere on screen.
        assertTrue(texts(detail), find((View) find(detail.getWindow().getDecorView(), "优惠券").getParent(), "20") != null
                && find((View) find(detail.getWindow().getDecorView(), "还需支付").getParent(), "130") != null);
    }
}

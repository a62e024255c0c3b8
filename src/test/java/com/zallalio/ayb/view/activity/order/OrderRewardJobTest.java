/*
 * Checks the tip flow end to end: a server-made order awaiting a comment is opened from the Mine
 * tab, commented on, and the tip dialog leads to the reward screen. The chosen amount goes to the
 * pay screen, which the test starts itself from the captured intent. After a balance payment, the
 * same detail screen must show the tip and the wallet must drop by the tip.
 */
package com.zallalio.ayb.view.activity.order;

import static com.zallalio.ayb.view.activity.order.OrderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.SeekBar;

import com.zallalio.ayb.PaySteps;
import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.view.activity.pay.ChannelPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A tip for the helper, offered after a good comment, is paid and shows on the order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class OrderRewardJobTest {

    /**
     * A fresh random phone per test instance keeps the server's orders for this test apart from
     * other runs.
     */
    private final String phone = OrderScreens.phone();

    @Test
    public void aGoodCommentsTipOfTenYuanIsPaidAndShowsOnTheOrder() throws Exception {
        // The returned ID is checked later on the comment screen, which proves the right order was
        // opened.
        String id = order(phone, "ORDER_OC", "40");
        OrderDetailActivity detail = orderDetail(phone, R.id.txtMineOrder, "待评价");
        assertTrue(Screens.waitFor(() -> shows(detail.findViewById(R.id.btnRight), "评价"), 10));
        tap(detail.findViewById(R.id.btnRight));
        OrderCommentActivity comment = next(OrderCommentActivity.class);
        assertTrue(Screens.waitFor(() -> shows(comment.findViewById(R.id.txtOrderCode), id), 10));
        tap(comment.findViewById(R.id.submit));
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去打赏"), 10));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去打赏");

        RewardActivity reward = next(RewardActivity.class);
        SeekBar amount = reward.findViewById(R.id.seekBar);
        // The test waits for the bar's range to load before it sets the amount.
        assertTrue(Screens.waitFor(() -> amount.getMax() == 9, 10));
        // The test expects progress 1 to mean a ten-yuan tip, and the pay screen then shows ¥10.
        amount.setProgress(1);
        tap(reward.findViewById(R.id.tvReward));
        // The intent is only taken, not started, so its extras can be checked before the pay
        // screen is built by hand.
        Intent pay = nextIntent();
        assertEquals("com.zallalio.ayb.view.activity.pay.ChannelPayActivity", pay.getComponent().getClassName());
        assertEquals("reward", pay.getStringExtra("payType"));
        assertTrue(pay.getStringExtra("orderID").startsWith("R"));

        // Paid from the balance: the order shows the tip.
        admin("POST", "balance", "phone=" + phone + "&value=100");
        // The balance must be set before the screen is built, since it reads the balance when it
        // loads.
        ChannelPayActivity channel = Robolectric.buildActivity(ChannelPayActivity.class, pay).setup().get();
        assertTrue(Screens.waitFor(() -> shows(channel.getWindow().getDecorView(), "¥10"), 10));
        tap(channel.findViewById(R.id.sbPay));
        PaySteps.clickInDialog("确定");
        // The detail screen stays open from earlier and must refresh by itself after the payment.
        assertTrue(Screens.waitFor(() -> shows(detail.getWindow().getDecorView(), "已打赏10元"), 10));
        // A balance of 100 less the 10 tip leaves 90.
        assertEquals(90, PaySteps.wallet(phone).get("balance").getAsDouble(), 0.001);
    }
}

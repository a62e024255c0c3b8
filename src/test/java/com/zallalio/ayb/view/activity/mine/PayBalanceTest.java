/*
 * One test seeds an account with a balance payment and an Alipay recharge, then checks that the
 * balance and balance info screens show the resulting total and both entries. PaySteps supplies
 * the sign-in, order, admin and api helpers, and closeAll runs after the test.
 */
package com.zallalio.ayb.view.activity.mine;

import static com.zallalio.ayb.PaySteps.*;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonObject;
import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.view.activity.SubjectActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 56: the balance screens list the payments and recharges the account made. */
@RunWith(RobolectricTestRunner.class)
public class PayBalanceTest {

    @After
    public void close() {
        // Closes every screen the test opened so none carry over to other tests.
        closeAll();
    }

    @Test
    public void theBalanceScreensListThePaymentAndTheRecharge() throws Exception {
        String phone = newPhone();
        SubjectActivity subject = signIn(phone);
        // 200 in the balance pays a 150 order; an Alipay recharge of 500 (with its 50) is notified.
        JsonObject order = placeOrder(phone);
        admin("POST", "balance", form("phone", phone, "value", "200"));
        // payType 1 pays the order from the 200 balance: 200 − 150 leaves 50.
        api("/v1/pay/balance", form("orderID", order.get("id").getAsString(), "payType", "1"));
        JsonObject recharge = api("/v1/recharge/reserve", form("amt", "500", "cityID", "beijing")).getAsJsonObject("order");
        api("/v1/pay/sign", form("channel", "alipay", "orderID", recharge.get("id").getAsString()));
        // Marks the signed recharge paid, adding 550: 50 + 550 gives the 600.00 shown.
        admin("POST", "pay/paid", form("phone", phone));

        Screens.press(subject.findViewById(R.id.mavBalance));
        BalanceActivity balance = next(subject, BalanceActivity.class);
        // On failure the message lists the texts on screen, to show what was there instead.
        assertTrue(texts(balance), Screens.waitFor(() -> shows(balance, "600.00")
                && shows(balance, "支付宝充值") && shows(balance, "550元"), 10));

        // What the recharge screen's "check balance" does: the balance with both lists.
        EventTracker.trackCheckBalance();
        BalanceInfoActivity info = next(subject, BalanceInfoActivity.class);
        // The info screen must also list the payment, as "日常保洁" with -150, beside the recharge.
        assertTrue(texts(info), Screens.waitFor(() -> shows(info, "600.00")
                && shows(info, "支付宝充值") && shows(info, "550元") && shows(info, "日常保洁") && shows(info, "-150"), 10));
    }
}

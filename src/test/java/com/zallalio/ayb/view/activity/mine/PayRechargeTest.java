/*
 * Covers the two ways into a recharge. The first test goes from the balance screen to the levels
 * list and picks the second of three levels (1000 plus a 120 gift) with the first channel. With no
 * WeChat app the payment stops at a toast and the balance stays 0; only after an admin call
 * records the payment and the prepay screen comes back does the success screen appear, with the
 * balance at 1120. The second test reaches the levels from an order's pay screen and picks the 500
 * level with the second channel, which answers as canceled, leaving the balance at 0.
 */
package com.zallalio.ayb.view.activity.mine;

import static com.zallalio.ayb.PaySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.gson.Gson;
import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.OrderInfoDto;
import com.zallalio.ayb.model.bean.event.OrderSubmitEvent;
import com.zallalio.ayb.view.activity.pay.ChannelPayActivity;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.view.activity.SubjectActivity;
import com.zallalio.ayb.view.activity.VipRechargeLevelsActivity;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 53: a recharge level is paid through a provider; only the provider's notice makes it paid. */
@RunWith(RobolectricTestRunner.class)
public class PayRechargeTest {

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void aLevelPaidByWeChatRaisesTheBalanceByItsAmountAndGift() throws Exception {
        String phone = newPhone();
        SubjectActivity subject = signIn(phone);
        Screens.press(subject.findViewById(R.id.mavBalance));
        BalanceActivity balance = next(subject, BalanceActivity.class);
        tap(balance.findViewById(R.id.submit));
        VipRechargeLevelsActivity levels = next(balance, VipRechargeLevelsActivity.class);
        ListView list = levels.findViewById(R.id.lv_vip_recharge);
        // The list must hold its three level rows before one is pressed; row 1 is the second
        // level, whose text is checked next.
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3, 10));
        assertTrue(texts(levels), shows(levels, "充1000元送120元"));
        Screens.press(list.getChildAt(1).findViewById(R.id.btnRecharge));

        RechargePrepayActivity prepay = next(levels, RechargePrepayActivity.class);
        ListView channels = prepay.findViewById(R.id.lv_recharge_payment);
        assertTrue(Screens.waitFor(() -> channels.getAdapter() != null && channels.getAdapter().getCount() == 3, 10));
        assertTrue(texts(prepay), shows(prepay, "1000元") && shows(prepay, "120元"));
        // performItemClick with position 0 picks the first channel row directly, with no row view
        // passed.
        channels.performItemClick(null, 0, 0);
        tap(prepay.findViewById(R.id.sb_recharge_pay));
        // No WeChat app here: unpaid, the balance untouched.
        assertTrue(Screens.waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertEquals(0, wallet(phone).get("balance").getAsDouble(), 0.001);

        // WeChat Pay tells the server it was paid; back on the screen the app checks the payment.
        admin("POST", "pay/paid", form("phone", phone));
        // Returning to the prepay screen is what makes the app ask the server about the payment,
        // which the admin call has just marked paid.
        comeBack(prepay);
        RechargePaySucActivity success = next(prepay, RechargePaySucActivity.class);
        assertTrue(texts(success), shows(success, "1000"));
        // Starting from 0, the 1000 paid plus the 120 gift gives 1120.
        assertEquals(1120, wallet(phone).get("balance").getAsDouble(), 0.001);

        Screens.press(success.findViewById(R.id.tv_balance));
        BalanceInfoActivity info = next(subject, BalanceInfoActivity.class);
        // The info screen formats the same 1120 with a thousands separator and two decimals.
        assertTrue(texts(info), Screens.waitFor(() -> shows(info, "1,120.00"), 10));
    }

    @Test
    public void thePayScreensRechargeMakesTheLevelsOrderAndAlipayAnswersUnpaid() throws Exception {
        String phone = newPhone();
        SubjectActivity subject = signIn(phone);
        OrderSubmitEvent event = new OrderSubmitEvent();
        event.orderInfoDto = new Gson().fromJson(placeOrder(phone), OrderInfoDto.class);
        EventBus.getDefault().post(event);
        ChannelPayActivity pay = next(subject, ChannelPayActivity.class);
        assertTrue(texts(pay), Screens.waitFor(() -> shows(pay, "余额：0"), 10));
        Screens.press(pay.findViewById(R.id.tvPrepaid));

        RechargeLevelsActivity levels = next(pay, RechargeLevelsActivity.class);
        ListView list = levels.findViewById(R.id.lv_recharge_levels);
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3, 10));
        Screens.press(list.getChildAt(0).findViewById(R.id.btnRecharge));
        RechargePrepayActivity prepay = next(levels, RechargePrepayActivity.class);
        ListView channels = prepay.findViewById(R.id.lv_recharge_payment);
        assertTrue(texts(prepay), Screens.waitFor(() -> channels.getAdapter() != null && shows(prepay, "500元"), 10));
        // Position 1 is the second channel; it answers with the canceled-by-user toast, and the
        // balance check proves nothing was credited.
        channels.performItemClick(null, 1, 1);
        tap(prepay.findViewById(R.id.sb_recharge_pay));
        assertTrue(Screens.waitFor(() -> "用户中途取消".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertEquals(0, wallet(phone).get("balance").getAsDouble(), 0.001);
    }
}

package com.zallalio.ayb.view.activity.pay;

import static com.zallalio.ayb.PaySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.ShellHandlersTest;
import com.zallalio.ayb.view.activity.OrderSuccessActivity;
import com.zallalio.ayb.view.activity.SubjectActivity;
import com.zallalio.ayb.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 51: an order booked with too little balance is paid from the pay screen the booking opens. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void anOrderIsPaidByBalanceOnceTheBalanceCoversIt() throws Exception {
        String phone = newPhone();
        admin("POST", "balance", form("phone", phone, "value", "100"));
        SubjectActivity subject = signInAndBook(phone);

        // 150 元 to pay, 100 in the balance: the booking opens the pay screen, the balance is the
        // default channel and says no.
        ChannelPayActivity pay = next(subject, ChannelPayActivity.class);
        assertTrue(texts(pay), Screens.waitFor(() -> shows(pay, "¥150") && shows(pay, "余额：100"), 10));
        tap(pay.findViewById(R.id.sbPay));
        assertTrue(Screens.waitFor(() -> "余额不足，请充值后再支付".equals(ShadowToast.getTextOfLatestToast()), 5));
        // WeChat and Alipay answer unpaid.
        Screens.press(pay.findViewById(R.id.wxLayout));
        tap(pay.findViewById(R.id.sbPay));
        assertTrue(ShadowToast.getTextOfLatestToast(), Screens.waitFor(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()), 5));
        // With WeChat there, it is asked to pay; given up in WeChat, the screen says so.
        ShellHandlersTest.installWechat();
        drain();
        tap(pay.findViewById(R.id.sbPay));
        assertTrue(Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10));
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        cancelled.extData = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("_wxapi_payreq_extdata");
        ShellHandlersTest.wechatAnswers(cancelled, WXPayEntryActivity.class);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        Screens.press(pay.findViewById(R.id.aliLayout));
        tap(pay.findViewById(R.id.sbPay));
        assertTrue(Screens.waitFor(() -> "用户中途取消".equals(ShadowToast.getTextOfLatestToast()), 5));
        assertEquals("10", admin("GET", "orders?phone=" + phone, null).getAsJsonArray("data").get(0)
                .getAsJsonObject().getAsJsonObject("orderOC").getAsJsonObject("orderDetail").get("status").getAsString());

        // Back on the screen with 300 in the balance, the balance pays it: the order waits for its
        // service, 150 is left.
        admin("POST", "balance", form("phone", phone, "value", "300"));
        comeBack(pay);
        assertTrue(texts(pay), Screens.waitFor(() -> shows(pay, "余额：300"), 10));
        tap(pay.findViewById(R.id.sbPay));
        clickInDialog("确定");
        assertTrue(Screens.waitFor(pay::isFinishing, 10));
        next(subject, OrderSuccessActivity.class);
        assertEquals(150, wallet(phone).get("balance").getAsDouble(), 0.001);
        assertEquals("20", admin("GET", "orders?phone=" + phone, null).getAsJsonArray("data").get(0)
                .getAsJsonObject().getAsJsonObject("orderOC").getAsJsonObject("orderDetail").get("status").getAsString());
        assertTrue(Screens.waitFor(() -> "150".equals(((android.widget.TextView) subject.findViewById(R.id.mavBalance)
                .findViewById(R.id.txtValue)).getText().toString().trim()), 5));
    }
}

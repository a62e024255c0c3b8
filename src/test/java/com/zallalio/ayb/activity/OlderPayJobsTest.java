/*
 * Drives the older app through paying for an order and recharging a card, and checks both what the
 * screens show and what the server records. Each test starts from a fresh first launch and login
 * through OlderScreens, seeds server state with admin requests (balance, order status, ads), then
 * walks the screens with Screens.press and the activity hand-offs of OlderScreens.next. Alipay and
 * WeChat payments are completed by posting the provider's notify request to the server, so the
 * tests can check that a cancelled or unanswered client flow leaves an order or recharge unpaid.
 * Class-level helpers place an assigned order, open the card screen, build WeChat's response
 * intent and send WeChat's notice.
 */
package com.zallalio.ayb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zallalio.ayb.App;
import com.zallalio.ayb.Config;
import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.ShellHandlersTest;
import com.zallalio.ayb.bean.Preferential;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The older version's card payment at the server and the pay log it leaves. */
@RunWith(RobolectricTestRunner.class)
public class OlderPayJobsTest {

    /** An order placed as the app does, then assigned an aunty at the server. */
    private static String assignedOrder() throws Exception {
        // Posts the shared order as the logged-in user, then sets it to assigned through the admin
        // route; the callers then look for the 日常保洁  已派阿姨 row and a pay button on its detail
        // screen.
        String id = OlderScreens.api("POST", "/orders", OlderOrderJobsTest.ORDER).getAsJsonObject("data")
                .getAsJsonObject("order").get("orderId").getAsString();
        OlderScreens.admin("POST", "homeservice/orders/status", "order_id=" + id + "&status=assigned");
        return id;
    }

    /**
     * Enters the amount, presses pay and confirms the dialog that follows; a refused attempt
     * leaves the same screen open, so it can be called again on it.
     */
    private static void payOnce(PayOrderActivity pay, String money) {
        OlderScreens.type(pay, R.id.money, money);
        Screens.press(pay.findViewById(R.id.pay));
        Screens.press(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void cardPayRefusesMoreThanTheBalanceThenPaysTheOrder() throws Exception {
        SubjectActivity subject = OlderScreens.start().get();
        OlderScreens.loginFromMine(subject, "13615000005");
        // Seeds a balance of 300: 500 is more than that and is refused, while 120 fits and leaves
        // 300 − 120 = 180, the balance checked at the end.
        OlderScreens.admin("POST", "balance", "phone=13615000005&value=300");
        String id = assignedOrder();
        Screens.press(subject.findViewById(R.id.my_order));
        View content = subject.findViewById(R.id.content);
        assertTrue(Screens.waitFor(() -> OlderScreens.find(content, "日常保洁  已派阿姨") != null, 10));
        OlderScreens.clickRow(OlderScreens.find(content, "日常保洁  已派阿姨"), R.id.float_order_item);
        MyOrderDetailActivity detail = OlderScreens.next(subject, MyOrderDetailActivity.class).get();
        assertTrue(Screens.waitFor(() -> detail.findViewById(R.id.pay) != null, 10));
        Screens.press(detail.findViewById(R.id.pay));
        PayOrderActivity pay = OlderScreens.next(detail, PayOrderActivity.class).get();
        // The balance option is expected to be selected once the screen has loaded, so no radio
        // press comes before paying.
        assertTrue(Screens.waitFor(() -> ((RadioButton) pay.findViewById(R.id.vip_pay)).isChecked(), 10));

        payOnce(pay, "500");
        assertTrue(Screens.waitFor(() -> "支付失败，余额不足！".equals(ShadowToast.getTextOfLatestToast()), 10));
        payOnce(pay, "120");
        assertTrue(Screens.waitFor(pay::isFinishing, 10));
        // The pay screen's result is handed back by hand so the detail screen can show what was
        // paid.
        OlderScreens.result(detail, pay);
        assertTrue(OlderScreens.shows(detail, "实付：¥120 余额"));
        JsonObject order = OlderScreens.admin("GET", "homeservice/orders?phone=13615000005", null)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(id, order.get("orderId").getAsString());
        assertEquals(120, order.get("paid").getAsDouble(), 0.001);
        // The server records way 5 for this balance payment; the WeChat payment in the last test
        // expects 4.
        assertEquals(5, order.get("payWay").getAsInt());
        assertEquals(180, OlderScreens.api("GET", "/setup?type=order", null).getAsJsonObject("data")
                .getAsJsonObject("user_status").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void recordsFromTheMineTabShowTheCardPaymentAndItsOrder() throws Exception {
        SubjectActivity subject = OlderScreens.start().get();
        OlderScreens.loginFromMine(subject, "13615000006");
        OlderScreens.admin("POST", "balance", "phone=13615000006&value=200");
        // Pays 88 from the 200 balance straight through the API, so the records screen has a card
        // payment to list without driving the pay screen.
        OlderScreens.api("POST", "/orders/" + assignedOrder() + "/cardpay", "money=88");
        Screens.press(OlderScreens.find(subject.findViewById(R.id.content), "交易记录"));
        TransactionRecordActivity records = OlderScreens.next(subject, TransactionRecordActivity.class).get();
        // Waiting for the −88 row also waits for the records to load, so the list below has its
        // rows.
        assertTrue(Screens.waitFor(() -> OlderScreens.shows(records, "-88"), 10));
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.listview))
                .getRefreshableView();
        // Header rows take the first positions in a ListView, so the header count is the position
        // of the first record; getChildAt uses the same number as a child index, which matches
        // while the list sits at its top.
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        TransactionRecordDetailActivity detail = OlderScreens.next(records, TransactionRecordDetailActivity.class).get();
        assertTrue(OlderScreens.shows(detail, "日常保洁"));
        assertTrue(OlderScreens.shows(detail, "国贸三期"));
        assertEquals("2030-05-01 10:00:00", detail.dateText.getText().toString());
    }

    @Test
    public void couponCodeFromTheMineTabIsRedeemedOnlyWhenKnown() throws Exception {
        SubjectActivity subject = OlderScreens.start().get();
        OlderScreens.loginFromMine(subject, "13615000011");
        Screens.press(OlderScreens.find(subject.findViewById(R.id.content), "我的优惠券"));
        MyPreferentialActivity coupons = OlderScreens.next(subject, MyPreferentialActivity.class).get();
        // An unknown code first, whose refusal text must reach the toast before the known code is
        // tried.
        OlderScreens.type(coupons, R.id.convert_edit, "NOSUCH99");
        Screens.press(coupons.findViewById(R.id.convert_btn));
        assertTrue(Screens.waitFor(() -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast()), 10));
        OlderScreens.type(coupons, R.id.convert_edit, "AYB2026");
        Screens.press(coupons.findViewById(R.id.convert_btn));
        // The wait's result is ignored; the assertEquals after it fails with the toast text
        // actually shown.
        Screens.waitFor(() -> "兑换成功，获得1张优惠劵".equals(ShadowToast.getTextOfLatestToast()), 10);
        assertEquals("兑换成功，获得1张优惠劵", ShadowToast.getTextOfLatestToast());
        ListView list = ((PullToRefreshListView) coupons.findViewById(R.id.listview)).getRefreshableView();
        boolean listed = false;
        // Items are checked with instanceof because the adapter may hold rows that are not
        // coupons; one matching name is enough.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            listed |= item instanceof Preferential && "日常保洁新客券".equals(((Preferential) item).couponName);
        }
        assertTrue(listed);
        // The stand-in has no follow-to-get event, so the list's header offers none
        assertFalse(OlderScreens.shows(coupons, "立即领取"));
        // The server's coupon list for status 0 must also start with the redeemed coupon.
        assertEquals("日常保洁新客券", OlderScreens.api("GET", "/v1/coupons/index?status=0", null)
                .getAsJsonObject("data").getAsJsonArray("coupons").get(0).getAsJsonObject()
                .get("couponName").getAsString());
    }

    /**
     * The card screen from the Mine tab's records. It shows the setup answers stored by then (the
     * account's card status after the login, the city's cards) and, for an account without a card,
     * asks for the cards again and shows them once answered.
     */
    private static AddFundsActivity cardScreen(SubjectActivity subject) throws Exception {
        Screens.press(OlderScreens.find(subject.findViewById(R.id.content), "交易记录"));
        TransactionRecordActivity records = OlderScreens.next(subject, TransactionRecordActivity.class).get();
        // The records screen must have stored the user's status and the city's card setup before
        // pay is pressed, since the card screen shows what is stored by then.
        assertTrue(Screens.waitFor(() -> JsonParser.getUserStatus(records) != null
                && !JsonParser.getCachedConfig(records, App.getConfigKey(), "card").isEmpty(), 10));
        Screens.press(records.findViewById(R.id.pay));
        AddFundsActivity funds = OlderScreens.next(records, AddFundsActivity.class).get();
        // A VIP account needs no wait; otherwise the wait lasts until every request the card
        // screen sent is finished, which leaves its answers queued on the main looper.
        assertTrue(Screens.waitFor(() -> JsonParser.getUserStatus(funds).isVip()
                || OlderScreens.answered(funds), 10));
        // Running the queued answers first means the missing connection-failure toast shows the
        // cards came from the server's answer rather than local card data.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowToast.showedToast("连接失败，以加载本地卡片信息。"));
        return funds;
    }

    @Test
    public void vipCardAppliedForFromTheRecordsScreenWaitsForReview() throws Exception {
        SubjectActivity subject = OlderScreens.start().get();
        OlderScreens.loginFromMine(subject, "13615000012");
        AddFundsActivity funds = cardScreen(subject);
        assertTrue(Screens.waitFor(() -> OlderScreens.shows(funds, "钻石卡"), 10));
        // Pay opens a popup of options; its shangmen entry submits the card application.
        Screens.press(funds.findViewById(R.id.pay));
        View options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.press(options.findViewById(R.id.shangmen));
        assertTrue(Screens.waitFor(() -> "申请成功，等待管理员审核。".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertEquals(View.VISIBLE, funds.findViewById(R.id.applying).getVisibility());
        JsonObject card = OlderScreens.admin("GET", "homeservice/card?phone=13615000012", null).getAsJsonObject("data");
        // The server keeps the application at status 0, with 金卡 as its type copy.
        assertEquals(0, card.get("status").getAsInt());
        assertEquals("金卡", card.get("typeCopy").getAsString());
    }

    /** The gold card's 充值 by the given pay option, from the Mine tab's records of a new login. */
    private static AddFundsActivity rechargeGoldCard(String phone, int option) throws Exception {
        SubjectActivity subject = OlderScreens.start().get();
        OlderScreens.loginFromMine(subject, phone);
        AddFundsActivity funds = cardScreen(subject);
        assertTrue(Screens.waitFor(() -> OlderScreens.shows(funds, "金卡"), 10));
        Screens.press(funds.findViewById(R.id.pay));
        // The option id picks the pay method inside the popup that pay opens; the callers pass
        // R.id.alipay or R.id.wx_pay.
        Screens.press(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(option));
        return funds;
    }

    private static void assertRecordsShowTheGoldCardRecharge(AddFundsActivity funds) throws Exception {
        Screens.press(funds.findViewById(R.id.addFundsRecord));
        MyVipAddFundsRecordActivity recharges = OlderScreens.next(funds, MyVipAddFundsRecordActivity.class).get();
        // Called only after the provider's notice, so a row for 1000 means the recharge was
        // credited, and the empty-list hint must be hidden.
        assertTrue(Screens.waitFor(() -> OlderScreens.shows(recharges, "充值 ¥1000"), 10));
        assertFalse(recharges.findViewById(R.id.no_data_hint).isShown());
    }

    @Test
    public void alipayRechargeStaysUnpaidUntilAlipayNotifiesThenIsRecorded() throws Exception {
        // Choosing Alipay creates a trade at the server even though the client flow ends in the
        // cancelled toast; exactly one trade exists for the phone.
        AddFundsActivity funds = rechargeGoldCard("13615000016", R.id.alipay);
        assertTrue(Screens.waitFor(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()), 10));
        JsonArray trades = OlderScreens.admin("GET", "homeservice/alipay?phone=13615000016", null).getAsJsonArray("data");
        assertEquals(1, trades.size());
        // nothing paid yet: the records say there is no recharge
        Screens.press(funds.findViewById(R.id.addFundsRecord));
        MyVipAddFundsRecordActivity none = OlderScreens.next(funds, MyVipAddFundsRecordActivity.class).get();
        assertTrue(Screens.waitFor(() -> none.findViewById(R.id.no_data_hint).isShown(), 10));
        assertTrue(OlderScreens.shows(none, "暂无充值记录"));

        // Alipay's notice that the trade was paid
        OlderScreens.api("POST", "/pay/alipay/notify", "out_trade_no=" + trades.get(0).getAsString()
                + "&trade_status=TRADE_SUCCESS");
        assertRecordsShowTheGoldCardRecharge(funds);
    }

    @Test
    public void wechatRechargeIsAskedForTheCardAndCreditedOnlyWhenWechatNotifiesPaid() throws Exception {
        // Runs before the recharge, so choosing the WeChat option finds WeChat present.
        ShellHandlersTest.installWechat();
        AddFundsActivity funds = rechargeGoldCard("13615000017", R.id.wx_pay);
        // The pay request leaves as a started activity; its extData is copied into the cancel
        // answer and later sent to the server as out_trade_no.
        assertTrue(Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10));
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        cancelled.extData = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getStringExtra("_wxapi_payreq_extdata");
        ShellHandlersTest.wechatAnswers(cancelled, WXPayEntryActivity.class);
        // A user cancel leaves the card screen open.
        assertFalse(funds.isFinishing());

        // WeChat Pay's notice that the recharge was paid
        assertTrue(wechatNotifiesPaid(cancelled.extData));
        assertRecordsShowTheGoldCardRecharge(funds);
    }

    /** WeChat's answer to a payment, as the WeChat app hands it to the app's pay entry. */
    private static void wechatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        // The response is written into a bundle the way the SDK reads it back; extData stays
        // unset, so this answer names no trade.
        resp.toBundle(bundle);
        Intent intent = new Intent().putExtras(bundle);
        String content = "weixin://sendresp?appid=" + Config.WX_APPID;
        int version = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // These extras make the intent look as if WeChat sent it: response content carrying the
        // app id, the SDK version, WeChat's package, and a checksum extra derived from those same
        // three values.
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", version);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"));
        // Building and setting up the pay entry activity with this intent is how the response
        // reaches the app.
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
    }

    /** WeChat Pay's notice to the server that the order is paid; refused until the app's prepay is there. */
    private static boolean wechatNotifiesPaid(String id) {
        // Checked exceptions are rethrown unchecked so the call can serve as a wait condition; it
        // gives true only for a status of 200, so a refused notice lets the wait try again.
        try {
            return OlderScreens.api("POST", "/pay/weixin/notify", "out_trade_no=" + id + "&result_code=SUCCESS")
                    .get("status").getAsInt() == 200;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void alipayOrWechatPaymentIsPaidOnlyWhenTheProviderAnswersPaid() throws Exception {
        // Places a WeChat ad that runs for another 60 seconds (end_time is in seconds), which the
        // pay screen shows beside the WeChat option as 立减5元.
        OlderScreens.admin("POST", "ads", "pos=paycopy_weixin&title=立减5元&end_time=" + (System.currentTimeMillis() / 1000 + 60));
        SubjectActivity subject = OlderScreens.start().get();
        OlderScreens.loginFromMine(subject, "13615000103");
        String id = assignedOrder();
        Screens.press(subject.findViewById(R.id.my_order));
        View content = subject.findViewById(R.id.content);
        assertTrue(Screens.waitFor(() -> OlderScreens.find(content, "日常保洁  已派阿姨") != null, 10));
        OlderScreens.clickRow(OlderScreens.find(content, "日常保洁  已派阿姨"), R.id.float_order_item);
        MyOrderDetailActivity detail = OlderScreens.next(subject, MyOrderDetailActivity.class).get();
        assertTrue(Screens.waitFor(() -> detail.findViewById(R.id.pay) != null, 10));
        Screens.press(detail.findViewById(R.id.pay));
        PayOrderActivity pay = OlderScreens.next(detail, PayOrderActivity.class).get();
        assertTrue(Screens.waitFor(() -> OlderScreens.shows(pay, "微信支付 立减5元")
                && OlderScreens.shows(pay, "余额支付"), 10));
        OlderScreens.type(pay, R.id.money, "120");
        Screens.press(OlderScreens.find(pay.findViewById(R.id.radiogroup), "支付宝支付"));
        Screens.press(pay.findViewById(R.id.pay));
        // Waits until the confirmation dialog is gone; the following wait, whose condition never
        // holds, lets about a second pass so a late result could close the screen before it is
        // checked open.
        assertTrue(Screens.waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10));
        Screens.waitFor(() -> false, 1);
        assertFalse(pay.isFinishing());
        // The server's Alipay trades for the phone must include this order's id as a quoted JSON
        // string.
        assertTrue(OlderScreens.admin("GET", "homeservice/alipay?phone=13615000103", null).get("data").toString()
                .contains("\"" + id + "\""));

        // Same screen, now WeChat; the cancel answer must leave it open.
        Screens.press(pay.findViewById(R.id.wxpay));
        Screens.press(pay.findViewById(R.id.pay));
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        Screens.waitFor(() -> false, 1);
        assertFalse(pay.isFinishing());
        // Retried until accepted; the order then counts as paid 120 by way 4, before any success
        // answer reaches the app.
        assertTrue(Screens.waitFor(() -> wechatNotifiesPaid(id), 10));
        JsonObject order = OlderScreens.admin("GET", "homeservice/orders?phone=13615000103", null)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(120, order.get("paid").getAsDouble(), 0.001);
        assertEquals(4, order.get("payWay").getAsInt());
        // Only the success answer closes the pay screen; its result, handed to the detail screen,
        // shows the WeChat payment.
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        assertTrue(Screens.waitFor(pay::isFinishing, 10));
        OlderScreens.result(detail, pay);
        assertTrue(OlderScreens.shows(detail, "实付：¥120 微信"));
    }
}

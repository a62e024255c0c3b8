package com.zallalio.ayb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The older version's card payment at the server and the pay log it leaves. */
@RunWith(RobolectricTestRunner.class)
public class OlderPayJobsTest {

    private static final String ORDER = "keyword=project_cleaning&city=%E5%8C%97%E4%BA%AC"
            + "&appointment_time=2030-05-01+10:00&address=%E5%9B%BD%E8%B4%B8%E4%B8%89%E6%9C%9F";

    /** An order placed as the app does, then assigned an aunty at the server. */
    private static String assignedOrder() throws Exception {
        String id = OlderScreens.api("POST", "/orders", ORDER).getAsJsonObject("data")
                .getAsJsonObject("order").get("orderId").getAsString();
        OlderScreens.admin("POST", "homeservice/orders/status", "order_id=" + id + "&status=assigned");
        return id;
    }

    private static void payOnce(PayOrderActivity pay, String money) {
        OlderScreens.type(pay, R.id.money, money);
        pay.findViewById(R.id.pay).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void cardPayRefusesMoreThanTheBalanceThenPaysTheOrder() throws Exception {
        SubjectActivity subject = OlderScreens.start().get();
        OlderScreens.loginFromMine(subject, "13615000005");
        OlderScreens.admin("POST", "balance", "phone=13615000005&value=300");
        String id = assignedOrder();
        subject.findViewById(R.id.my_order).performClick();
        View content = subject.findViewById(R.id.content);
        assertTrue(Screens.waitFor(() -> OlderScreens.find(content, "日常保洁  已派阿姨") != null, 10));
        OlderScreens.clickRow(OlderScreens.find(content, "日常保洁  已派阿姨"), R.id.float_order_item);
        MyOrderDetailActivity detail = OlderScreens.next(subject, MyOrderDetailActivity.class).get();
        assertTrue(Screens.waitFor(() -> detail.findViewById(R.id.pay) != null, 10));
        detail.findViewById(R.id.pay).performClick();
        PayOrderActivity pay = OlderScreens.next(detail, PayOrderActivity.class).get();
        assertTrue(Screens.waitFor(() -> ((RadioButton) pay.findViewById(R.id.vip_pay)).isChecked(), 10));

        payOnce(pay, "500");
        assertTrue(Screens.waitFor(() -> "支付失败，余额不足！".equals(ShadowToast.getTextOfLatestToast()), 10));
        payOnce(pay, "120");
        assertTrue(Screens.waitFor(pay::isFinishing, 10));
        OlderScreens.result(detail, pay);
        assertTrue(OlderScreens.shows(detail, "实付：¥120 余额"));
        JsonObject order = OlderScreens.admin("GET", "homeservice/orders?phone=13615000005", null)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(id, order.get("orderId").getAsString());
        assertEquals(120, order.get("paid").getAsDouble(), 0.001);
        assertEquals(5, order.get("payWay").getAsInt());
        assertEquals(180, OlderScreens.api("GET", "/setup?type=order", null).getAsJsonObject("data")
                .getAsJsonObject("user_status").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void recordsFromTheMineTabShowTheCardPaymentAndItsOrder() throws Exception {
        SubjectActivity subject = OlderScreens.start().get();
        OlderScreens.loginFromMine(subject, "13615000006");
        OlderScreens.admin("POST", "balance", "phone=13615000006&value=200");
        OlderScreens.api("POST", "/orders/" + assignedOrder() + "/cardpay", "money=88");
        OlderScreens.find(subject.findViewById(R.id.content), "交易记录").performClick();
        TransactionRecordActivity records = OlderScreens.next(subject, TransactionRecordActivity.class).get();
        assertTrue(Screens.waitFor(() -> OlderScreens.shows(records, "-88"), 10));
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) records.findViewById(R.id.listview))
                .getRefreshableView();
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        TransactionRecordDetailActivity detail = OlderScreens.next(records, TransactionRecordDetailActivity.class).get();
        assertTrue(OlderScreens.shows(detail, "日常保洁"));
        assertTrue(OlderScreens.shows(detail, "国贸三期"));
    }
}

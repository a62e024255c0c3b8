/*
 * Exercises a signed contract from the Mine tab on a tall screen. Two ORDER_SIGN orders are
 * seeded, one with status 20 and one with status 30, and the contract list then reports one order
 * to pay, for 150. The first test follows the account screen's pay button, checking only its
 * intent, and then the payment records down to the paid order's receipt. The second test opens the
 * service bill, that month's two orders and the detail of the one awaiting payment.
 */
package com.zallalio.ayb.view.activity.order;

import static com.zallalio.ayb.view.activity.order.OrderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.view.activity.SubjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A signed contract from the Mine tab: its account with the order to pay, and its payment records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class OrderContractJobTest {

    private final String phone = OrderScreens.phone();

    @Test
    public void aContractsAccountPaysItsOrderAndItsRecordsShowThePaidOne() throws Exception {
        String unpaid = order(phone, "ORDER_SIGN", "20");
        String paid = order(phone, "ORDER_SIGN", "30");
        SubjectActivity subject = mineTab(phone);
        Screens.press(subject.findViewById(R.id.cvSignOrder));
        SignOrderListActivity contracts = next(SignOrderListActivity.class);
        View list = contracts.getWindow().getDecorView();
        // Only the status 20 order counts as owing, so the list reads one order to pay, 150 in
        // all.
        assertTrue(Screens.waitFor(() -> shows(list, "待支付1笔 共150元"), 10));

        click(list, "包月保洁服务合同");
        ContractAccountActivity account = next(ContractAccountActivity.class);
        assertTrue(Screens.waitFor(() -> shows(account.getWindow().getDecorView(), "去支付"), 10));
        click(account.getWindow().getDecorView(), "去支付");
        // The pay screen is not run; its intent is checked for the class name and for the unpaid
        // order's id somewhere in its extras.
        Intent pay = nextIntent();
        assertEquals("com.zallalio.ayb.view.activity.pay.PayActivity", pay.getComponent().getClassName());
        assertTrue(pay.getExtras().toString().contains(unpaid));

        click(list, "缴费记录");
        PaymentRecordActivity records = next(PaymentRecordActivity.class);
        View recordsScreen = records.getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> shows(recordsScreen, "150元"), 10));
        click(recordsScreen, "150元");
        ReceiptDetailActivity receipt = next(ReceiptDetailActivity.class);
        // The receipt number is RC followed by the paid order's id, which ties this record to the
        // status 30 order.
        assertTrue(Screens.waitFor(() -> shows(receipt.getWindow().getDecorView(), "付款单号：RC" + paid)
                && shows(receipt.getWindow().getDecorView(), "已确认")
                && shows(receipt.getWindow().getDecorView(), "个人客户"), 10));
    }

    @Test
    public void aContractsMonthlyBillListsItsOrders() throws Exception {
        order(phone, "ORDER_SIGN", "20");
        order(phone, "ORDER_SIGN", "30");
        SubjectActivity subject = mineTab(phone);
        Screens.press(subject.findViewById(R.id.cvSignOrder));
        SignOrderListActivity contracts = next(SignOrderListActivity.class);
        View list = contracts.getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> shows(list, "服务账单"), 10));

        click(list, "服务账单");
        SignServeOrderActivity bills = next(SignServeOrderActivity.class);
        View billList = bills.getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> shows(billList, "300元") && shows(billList, "待支付"), 10));
        click(billList, "300元");
        MonthBillDetailActivity month = next(MonthBillDetailActivity.class);
        View orders = month.getWindow().getDecorView();
        // The month lists both seeded orders, one awaiting payment and one awaiting service.
        assertTrue(Screens.waitFor(() -> shows(orders, "待付款") && shows(orders, "待服务"), 10));

        // A bill's order opens its detail with the contract presenter.
        click(orders, "待付款");
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        assertTrue(Screens.waitFor(() -> shows(detail.getWindow().getDecorView(), "服务项目")
                && shows(detail.getWindow().getDecorView(), "日常保洁(50元/小时)"), 10));
        // Opened from the bill, the detail must show the same awaiting-payment state text that the
        // order was clicked by.
        assertEquals("待付款", ((android.widget.TextView) detail.findViewById(R.id.txtOrderState)).getText().toString());
    }
}

/*
 * Runs two flows through the app against a backend seeded by admin calls, with screens closed
 * after each test. The first creates a contract order and a balance of 100, then goes from the
 * subject screen to the contract list, the contract's account screen and the pay screen. Paying by
 * balance there is refused with a toast. After the balance is set to 300, the payment succeeds,
 * 150 is left and the order moves to its next status. The second seeds two VIP banner ads, waits
 * for the VIP tab's carousel to hold both, and checks that tapping the first page opens
 * WebActivity with that ad's url.
 */
package com.zallalio.ayb.view.activity;

import static com.zallalio.ayb.PaySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.view.activity.order.ContractAccountActivity;
import com.zallalio.ayb.view.activity.order.SignOrderListActivity;
import com.zallalio.ayb.view.activity.pay.PayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 51 and 54: the contract's order paid on the older pay screen; the VIP tab's banners. */
@RunWith(RobolectricTestRunner.class)
public class PayMoreJobsTest {

    @After
    public void close() {
        closeAll();
    }

    /** Clicks the shown view with the text, or its clickable parent, or its list row. */
    private static void click(View root, String text) {
        // A missing view fails here with the text in the message, rather than with a null pointer
        // in the loop below.
        View view = find(root, text);
        assertTrue("no " + text, view != null);
        // Walks up from the text's view until it reaches a clickable one. If no ancestor is
        // clickable, the loop stops at the topmost View parent and presses that.
        while (!view.isClickable() && view.getParent() instanceof View) {
            // Rows inside an AdapterView get their clicks through performItemClick, not through
            // the row's own listener, so the click goes through the list with the row's position
            // and id.
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) view.getParent();
        }
        Screens.press(view);
    }

    @Test
    public void aContractsOrderIsPaidByBalanceOnThePayScreen() throws Exception {
        String phone = newPhone();
        SubjectActivity subject = signIn(phone);
        // The order's id is kept so the record fetched after payment can be matched to this exact
        // order.
        String orderId = admin("POST", "orders", form("phone", phone, "type", "ORDER_SIGN", "status", "20"))
                .getAsJsonObject("data").getAsJsonObject("orderRecord").get("orderID").getAsString();
        // The balance of 100 is below the 150 the order costs, which sets up the refusal below.
        admin("POST", "balance", form("phone", phone, "value", "100"));

        Screens.press(subject.findViewById(R.id.cvSignOrder));
        SignOrderListActivity contracts = next(subject, SignOrderListActivity.class);
        assertTrue(texts(contracts), Screens.waitFor(() -> shows(contracts, "包月保洁服务合同"), 10));
        click(contracts.getWindow().getDecorView(), "包月保洁服务合同");
        ContractAccountActivity account = next(contracts, ContractAccountActivity.class);
        assertTrue(texts(account), Screens.waitFor(() -> shows(account, "去支付"), 10));

        // 150 元 to pay, 100 in the balance: the balance says no.
        click(account.getWindow().getDecorView(), "去支付");
        PayActivity pay = next(account, PayActivity.class);
        assertTrue(texts(pay), Screens.waitFor(() -> shows(pay, "余额：100") && shows(pay, "微信支付"), 10));
        // Picks the balance as the payment method before submitting.
        Screens.press(pay.findViewById(R.id.yueLayout));
        tap(pay.findViewById(R.id.sbPay));
        assertTrue(Screens.waitFor(() -> "余额不足，请充值后再支付".equals(ShadowToast.getTextOfLatestToast()), 5));
        // Closing this pay screen lets the next call to next pick up the new pay screen that the
        // second press opens.
        pay.finish();

        // With 300 the balance is chosen and pays it.
        admin("POST", "balance", form("phone", phone, "value", "300"));
        click(account.getWindow().getDecorView(), "去支付");
        PayActivity again = next(account, PayActivity.class);
        assertTrue(texts(again), Screens.waitFor(() -> shows(again, "余额：300")
                && "150".equals(((TextView) again.findViewById(R.id.tvMoney)).getText().toString()), 10));
        tap(again.findViewById(R.id.sbPay));
        clickInDialog("确定");
        // A finishing pay screen marks the end of the payment. The latest toast is used as the
        // failure message so a refusal shows up in the report.
        assertTrue(ShadowToast.getTextOfLatestToast(), Screens.waitFor(again::isFinishing, 10));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // 300 in the balance minus the 150 paid leaves 150.
        assertEquals(150, wallet(phone).get("balance").getAsDouble(), 0.001);
        // The first order listed for this phone is expected to be the one created above. The id
        // check on the next line confirms it.
        JsonObject record = admin("GET", "orders?phone=" + phone, null).getAsJsonArray("data").get(0)
                .getAsJsonObject().getAsJsonObject("orderRecord");
        assertEquals(orderId, record.get("orderID").getAsString());
        assertEquals("待服务", record.get("appStatusV2Name").getAsString());
    }

    @Test
    public void theVipTabsBannersShowAndOpenTheirPages() throws Exception {
        // Seconds since the epoch, the same unit as the ads' begin and end times. It also makes
        // the url different on every run.
        long now = System.currentTimeMillis() / 1000;
        String url = "https://activity.homeservice.example/vip/" + now;
        for (int i = 1; i <= 2; i++) {
            // Each ad is live from ten seconds before now to sixty seconds after, which covers the
            // test. The order values 1 and 2 put ad 1 on the first page.
            admin("POST", "ads", form("pos", "vip_banner", "title", "会员活动" + i, "url", url + "/" + i,
                    "order", String.valueOf(i), "begin_time", String.valueOf(now - 10), "end_time", String.valueOf(now + 60)));
        }
        SubjectActivity subject = signIn(newPhone());
        Screens.press(subject.findViewById(R.id.tb_vip));
        assertTrue(texts(subject), Screens.waitFor(() -> {
            View banner = subject.findViewById(R.id.cb_vip);
            // The banner view may not exist yet while the tab loads, so it is null-checked before
            // its ViewPager is looked up.
            ViewPager pages = banner == null ? null : first(banner, ViewPager.class);
            return pages != null && pages.getAdapter() != null && pages.getAdapter().getCount() >= 2;
        }, 10));
        // Once the real banners are there, the default banner image must be hidden.
        assertEquals(View.GONE, subject.findViewById(R.id.iv_banner_default).getVisibility());

        drain();
        ViewPager pages = first(subject.findViewById(R.id.cb_vip), ViewPager.class);
        Screens.press(pages.getChildAt(0));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.zallalio.ayb.view.activity.WebActivity", opened.getComponent().getClassName());
        // Page 0 is the ad with order 1, so its url ends in /1.
        assertEquals(url + "/1", opened.getStringExtra("url"));
    }
}

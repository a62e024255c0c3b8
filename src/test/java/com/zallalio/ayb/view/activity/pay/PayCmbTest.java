package com.zallalio.ayb.view.activity.pay;

import static com.zallalio.ayb.PaySteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;

import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.view.activity.SubjectActivity;
import com.zallalio.ayb.widget.AybWebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 52: the bank-card page gets the server's post data; its agreement is cancelled from the page. */
@RunWith(RobolectricTestRunner.class)
public class PayCmbTest {

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void theBankPageIsPostedTheOrderAndItsCardAgreementCanBeCancelled() throws Exception {
        String phone = newPhone();
        // No balance: the booking leaves the order to pay and opens the pay screen.
        SubjectActivity subject = signInAndBook(phone);
        ChannelPayActivity pay = next(subject, ChannelPayActivity.class);
        assertTrue(texts(pay), Screens.waitFor(() -> shows(pay, "一网通银行卡支付"), 10));
        Screens.press(pay.findViewById(R.id.cmbLayout));
        tap(pay.findViewById(R.id.sbPay));

        CmbPayWebActivity bank = next(pay, CmbPayWebActivity.class);
        String post = new String(Base64.decode(bank.getIntent().getStringExtra("postData"), Base64.DEFAULT), "UTF-8");
        assertTrue(post, post.startsWith("jsonRequestData=") && post.contains("\"amount\":\"150\"") && post.contains(phone));
        assertTrue(bank.getIntent().getStringExtra("url").startsWith("https://netpay.bank.example/"));
        AybWebView web = first(bank.getWindow().getDecorView(), AybWebView.class);

        // The page says the card is signed and the payment failed: the agreement can be cancelled.
        Object page = shadowOf(web).getJavascriptInterface("App");
        java.lang.reflect.Method payResult = page.getClass().getMethod("payResult", String.class);
        payResult.setAccessible(true);
        payResult.invoke(page, "{\"sign_status\":\"1\",\"pay_status\":\"1\"}");
        assertTrue(texts(bank), Screens.waitFor(() -> shows(bank, "解除绑定"), 5));
        Screens.press(bank.findViewById(R.id.v_activity_right));
        clickInDialog("确定");
        assertTrue(Screens.waitFor(() -> "已解除绑定".equals(ShadowToast.getTextOfLatestToast()) && bank.isFinishing(), 10));
        // Nothing left to cancel: the server refuses.
        assertEquals("没有可以解除的银行卡", api("/v1/pay/cmb/cancelprotocol", "").getAsJsonObject("error").get("message").getAsString());
        // The order stays unpaid.
        assertEquals(0, wallet(phone).get("balance").getAsDouble(), 0.001);
    }
}

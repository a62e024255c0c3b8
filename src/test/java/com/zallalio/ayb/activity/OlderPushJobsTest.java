/*
 * Checks how the older app handles Xiaomi push messages whose JSON content carries an act field.
 * Messages are fed to the push receiver while the tabs show, and a clicked notification is
 * replayed as a MainActivity intent at launch. Here act 3 opens the coupon screen, act 4 opens the
 * event page loading the given url, and act 1 with an orderId leads through the start screens to
 * that order's detail.
 */
package com.zallalio.ayb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.push.MiPushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The older version's Xiaomi push: messages while the tabs show, and a notification opened from the start. */
@RunWith(RobolectricTestRunner.class)
public class OlderPushJobsTest {

    /**
     * Builds a message whose content is the given JSON, written into the private content field by
     * reflection.
     */
    private static MiPushMessage message(String content) throws Exception {
        MiPushMessage message = new MiPushMessage();
        Field field = MiPushMessage.class.getDeclaredField("content");
        field.setAccessible(true);
        field.set(message, content);
        return message;
    }

    @Test
    public void pushedCouponAndLinkOpenTheirScreensAndAClickedOrderNotificationOpensTheOrder() throws Exception {
        SubjectActivity subject = OlderScreens.start().get();
        OlderScreens.loginFromMine(subject, "13615000013");
        String id = OlderScreens.api("POST", "/orders", OlderOrderJobsTest.ORDER).getAsJsonObject("data")
                .getAsJsonObject("order").get("orderId").getAsString();

        new MiPushMessageReceiver().onReceiveMessage(RuntimeEnvironment.getApplication(),
                message("{\"act\":3,\"title\":\"送您一张优惠券\"}"));
        // Only the start of the coupon screen is checked; next fails the test if another activity
        // or none starts.
        OlderScreens.next(subject, MyPreferentialActivity.class);
        new MiPushMessageReceiver().onReceiveMessage(RuntimeEnvironment.getApplication(),
                message("{\"act\":4,\"title\":\"周末保洁八折\",\"url\":\"http://m.homeservice.example/event/7\"}"));
        EventActivity event = OlderScreens.next(subject, EventActivity.class).get();
        assertEquals("http://m.homeservice.example/event/7",
                shadowOf((WebView) event.findViewById(R.id.webview)).getLastLoadedUrl());

        Intent clicked = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The orderId goes in as a bare JSON number, and the whole message rides in the
        // key_message extra of the launch intent.
        clicked.putExtra("key_message", message("{\"act\":1,\"orderId\":" + id + ",\"title\":\"已为您派了阿姨\"}"));
        Robolectric.buildActivity(MainActivity.class, clicked).setup();
        // No activity starts this chain, so the next started activities are taken from the
        // application: AppStart, then the tabs, then the order.
        AppStart start = OlderScreens.next(null, AppStart.class).get();
        SubjectActivity opened = OlderScreens.next(start, SubjectActivity.class).get();
        MyOrderDetailActivity detail = OlderScreens.next(opened, MyOrderDetailActivity.class).get();
        assertEquals(Long.parseLong(id), detail.getOrderId());
        // The order was only posted and never assigned, so its detail shows 待受理.
        assertTrue(Screens.waitFor(() -> OlderScreens.shows(detail, "待受理"), 10));
    }
}

/*
 * Exercises both push receivers the app registers. After the home tab opens, the test polls the
 * server's "push" admin document until a jpush registration shows up. It then feeds JPushReceiver
 * an intent whose payload carries an alert and a one-step route, confirms the alert, and checks
 * that the service detail opened with the route's scode. Next, a MiPushMessage with a category
 * route is handed to MiPushReceiver as a clicked notification, and the category page is checked.
 * Each message id is then polled in the server's statuses list for the report types it should have
 * produced.
 */
package com.zallalio.ayb.view.activity;

import static com.zallalio.ayb.view.activity.DiscoverScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.lib.push.JPushReceiver;
import com.zallalio.ayb.lib.push.MiPushReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Push: the device registered with the message host, messages from both channels open their targets and are reported. */
@RunWith(RobolectricTestRunner.class)
public class PlatformPushTest {

    @After
    public void closeScreens() {
        DiscoverScreens.closeAll();
    }

    /** Whether the message host holds this report of the message (0 arrived, 1 opened, 2 tapped, 3 alert confirmed). */
    private static boolean reported(String id, int type) {
        try {
            // Fetches the admin document afresh on each call and scans data.statuses. The type is
            // compared as a string, so a status stored as the number 3 or as the string "3" both
            // match type 3.
            JsonObject push = JsonParser.parseString(DiscoverScreens.admin("push")).getAsJsonObject().getAsJsonObject("data");
            for (JsonElement status : push.getAsJsonArray("statuses")) {
                JsonObject fields = status.getAsJsonObject();
                if (id.equals(fields.get("id").getAsString()) && String.valueOf(type).equals(fields.get("type").getAsString())) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            // Any fetch or parse failure, such as a missing data, statuses, id or type field,
            // becomes an AssertionError rather than a false answer.
            throw new AssertionError(e);
        }
    }

    @Test
    public void messagesFromBothChannelsOpenTheirTargetsAndAreReported() throws Exception {
        DiscoverScreens.home(0);
        assertTrue(Screens.waitFor(() -> {
            try {
                // The registration is detected by raw text: the document only has to contain the
                // jpush platform pair anywhere.
                return DiscoverScreens.admin("push").contains("\"platform\":\"jpush\"");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10));

        // A JPush message with an alert, while the app is in front: the alert, then the service's page.
        String id = "m" + System.currentTimeMillis();
        // The id comes from the current time, so statuses left from earlier runs cannot satisfy
        // the waits below. routerAlert with show "1" is what makes the alert come first, and
        // routerInfo.jump holds one servedetail step with scode AYB_BAOJIE.
        String payload = "{\"mid\":\"" + id + "\",\"routerData\":{\"routerInfo\":{\"jump\":[{\"path\":\"servedetail\","
                + "\"parameters\":{\"scode\":\"AYB_BAOJIE\"}}]},\"routerAlert\":{\"show\":\"1\",\"title\":\"保洁特惠\","
                + "\"body\":\"本周保洁九折\",\"ok\":\"去看看\",\"cancel\":\"算了\"}}}";
        // The payload travels as a string property of the JSON placed in the EXTRA extra, so its
        // quotes are escaped twice.
        JsonObject extra = new JsonObject();
        extra.addProperty("payload", payload);
        new JPushReceiver().onReceive(DiscoverScreens.app(), new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.TITLE", "保洁特惠")
                .putExtra("cn.jpush.android.MESSAGE", "本周保洁九折")
                .putExtra("cn.jpush.android.EXTRA", extra.toString()));
        // The alert screen is started first; the dialog it shows is read back as the latest dialog
        // recorded by ShadowDialog.
        next(PushAlertActivity.class);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("本周保洁九折", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // Pressing the positive button follows the jump, which opens the service detail with the
        // payload's scode.
        Screens.press(alert.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("AYB_BAOJIE", next(ServeDetailActivity.class).getIntent().getStringExtra("scode"));
        // Both reports must reach the server: opened (1) and alert confirmed (3).
        assertTrue(Screens.waitFor(() -> reported(id, 1) && reported(id, 3), 10));

        // A Xiaomi notification tapped: the category's page.
        String tapped = id + "x";
        MiPushMessage message = new MiPushMessage();
        // The message's content is written by reflection into its declared "content" field.
        java.lang.reflect.Field content = MiPushMessage.class.getDeclaredField("content");
        content.setAccessible(true);
        // This payload has no routerAlert, so the click goes straight to the category page. The
        // "x" suffix keeps this id distinct from the first message's id.
        content.set(message, "{\"mid\":\"" + tapped + "\",\"routerData\":{\"routerInfo\":{\"jump\":[{\"path\":\"catehome\","
                + "\"parameters\":{\"cateCode\":\"CATE_ZENGZHI\"}}]}}}");
        new MiPushReceiver().onNotificationMessageClicked(DiscoverScreens.app(), message);
        assertEquals("CATE_ZENGZHI", next(CateHomePageActivity.class).getIntent().getStringExtra("cateCode"));
        // A clicked notification is expected to be reported as type 2, tapped.
        assertTrue(Screens.waitFor(() -> reported(tapped, 2), 10));
    }
}

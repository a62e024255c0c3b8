package com.zallalio.ayb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.view.activity.BookingFlow;
import com.zallalio.ayb.view.activity.MainActivity;
import com.zallalio.ayb.view.activity.SubjectActivity;
import com.zallalio.ayb.view.activity.baojie.BaojieActivity;
import com.zallalio.ayb.view.activity.baojie.BaojieConfirmActivity;
import com.zallalio.ayb.view.activity.baojie.BaojieTimeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

/** What the payment, balance and coupon tests share: a signed-in start, screens, the server. */
public final class PaySteps {

    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new LinkedHashMap<>();

    private PaySteps() {
    }

    /** A phone of its own for each test, so what one test stores the next doesn't see. */
    public static String newPhone() {
        return String.format("13613%06d", (System.nanoTime() / 1000) % 1000000);
    }

    /** The MVP start: guide, the first city, then the Mine tab's phone login by the SMS code. */
    public static SubjectActivity signIn(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A started app takes clicks: a test before may have ended between a bound view's click
        // and the post that lets the next click through.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class).setup();
        CONTROLLERS.put(start.get(), start);
        MainActivity main = start.get();
        Screens.press(next(main, Activity.class).findViewById(R.id.tv_next_new));
        SubjectActivity subject = next(main, SubjectActivity.class);
        Activity cities = next(subject, Activity.class);
        StickyListHeadersListView list = cities.findViewById(R.id.lvCity);
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10));
        list.getWrappedList().performItemClick(null, list.getHeaderViewsCount(), 0);
        Screens.waitFor(cities::isFinishing, 5);
        Screens.press(subject.findViewById(R.id.tb_mine));
        Screens.waitFor(() -> false, 1);
        drain();
        Screens.press(subject.findViewById(R.id.phoneLogin));
        Activity login = next(subject, Activity.class);
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        Screens.press(login.findViewById(R.id.btn_authcode));
        assertTrue(Screens.waitFor(() -> !UserSession.isLogin() && sms(phone) != null && Screens.answered(), 10));
        ((EditText) login.findViewById(R.id.et_pass_word)).setText(sms(phone));
        Screens.press(login.findViewById(R.id.btn_login));
        assertTrue(Screens.waitFor(() -> UserSession.isLogin() && login.isFinishing(), 10));
        Screens.waitFor(() -> false, 1);
        drain();
        return subject;
    }

    /**
     * Signs in and books three hours of cleaning through the booking screens: the home tab's
     * cleaning, a free time, the confirm screen's submit. An order the balance doesn't cover then
     * waits for payment, and the app opens its pay screen.
     */
    public static SubjectActivity signInAndBook(String phone) throws Exception {
        BookingFlow.putHouse(phone, "王女士", "朝阳区望京", "3号楼101");
        SubjectActivity subject = signIn(phone);
        BaojieConfirmActivity confirm = confirmBooking(subject);
        tap(confirm.findViewById(R.id.submitOrder));
        clickInDialog("确认");
        return subject;
    }

    /** From the home tab of a signed-in phone with a house: three hours of cleaning at a free time, the confirm screen. */
    public static BaojieConfirmActivity confirmBooking(SubjectActivity subject) throws Exception {
        Screens.press(subject.findViewById(R.id.tb_home));
        Screens.waitFor(() -> false, 1);
        drain();
        BookingFlow.openHotService(subject, 0);
        BaojieActivity baojie = next(subject, BaojieActivity.class);
        assertTrue(texts(baojie), Screens.waitFor(() -> shows(baojie, "朝阳区望京"), 10));
        tap(baojie.findViewById(R.id.btnTime));
        BaojieTimeActivity time = next(baojie, BaojieTimeActivity.class);
        GridView slots = time.findViewById(R.id.gvTime);
        assertTrue(Screens.waitFor(() -> slots.getChildCount() > 0 && Screens.answered(), 10));
        BookingFlow.pickFreeSlot(slots);
        tap(time.findViewById(R.id.submit));
        BaojieConfirmActivity confirm = next(time, BaojieConfirmActivity.class);
        assertTrue(texts(confirm), Screens.waitFor(() -> shows(confirm, "150元"), 10));
        return confirm;
    }

    /** A click a moment after the last one, as a hand makes it (screens drop clicks in a burst). */
    public static void tap(View view) throws InterruptedException {
        Screens.waitFor(() -> false, 1);
        Screens.press(view);
    }

    /** Forgets the screens started so far. */
    public static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // started by the screens before
        }
    }

    /** Waits for the screen that is started next, checks its class and starts it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue("nothing started from " + from, Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10));
        Intent intent = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> started = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (type != Activity.class) {
            assertEquals(type, started);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(started, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        return type.cast(controller.get());
    }

    /**
     * Destroys the screens the test started, so their presenters leave the event bus, which
     * outlives the test.
     */
    public static void closeAll() {
        for (ActivityController<? extends Activity> controller : CONTROLLERS.values()) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished or destroyed
            }
        }
        CONTROLLERS.clear();
    }

    /** The user comes back to the screen (from another app): it pauses and resumes. */
    public static void comeBack(Activity activity) {
        CONTROLLERS.get(activity).pause().resume();
    }

    /** The visible view showing this text (a TextView containing it), or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first visible view of this type under the root, or null. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts the screen shows, for a failed check's message. */
    public static String texts(Activity activity) {
        StringBuilder texts = new StringBuilder();
        texts(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void texts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Clicks the button of the dialog on top that says just this. */
    public static void clickInDialog(String text) throws InterruptedException {
        assertTrue("no dialog with " + text, Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null, 5));
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.press(button(dialog.getWindow().getDecorView(), text));
    }

    private static View button(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The code the server last sent this phone, or null. */
    static String sms(String phone) {
        try {
            JsonObject body = admin("GET", "sms?phone=" + phone, null);
            return body.get("data").getAsJsonObject().get("code").getAsString();
        } catch (Exception e) {
            return null;
        }
    }

    /** An admin request (path under /_admin/); the answer's body. */
    public static JsonObject admin(String method, String path, String form) throws Exception {
        return request("https://api-m.app.example/_admin/" + path, method, form, null);
    }

    /** A request of the app's protocol on the business host, as the signed-in user. */
    public static JsonObject api(String path, String form) throws Exception {
        return request("https://api-gateway-cust.service.example" + path, "POST", form,
                UserSession.getAuthDto().getAccess_token());
    }

    /** The url-encoded form of name, value pairs. */
    public static String form(String... pairs) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        return form.toString();
    }

    private static JsonObject request(String url, String method, String form, String token) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        if (token != null) {
            conn.setRequestProperty("Authorization", token);
        }
        if (form != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
            return JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /**
     * Places a cleaning order through the booking request the app sends: a house in Beijing, then
     * three hours the day after tomorrow. Returns the answer's order.
     */
    // A day apart, so no slot runs out of helpers.
    private static final java.util.concurrent.atomic.AtomicInteger DAYS_AHEAD = new java.util.concurrent.atomic.AtomicInteger(10);

    public static JsonObject placeOrder(String phone) throws Exception {
        JsonObject house = api("/v2/house/put", form("house", "{\"linkman\":\"王女士\",\"phone\":\"" + phone
                + "\",\"cityName\":\"北京\",\"nameAddr\":\"朝阳区望京\",\"detailAddr\":\"3号楼101\"}"));
        String houseId = house.getAsJsonObject("house").get("id").getAsString();
        long date = System.currentTimeMillis() / 1000 + DAYS_AHEAD.getAndIncrement() * 86400L;
        JsonObject reserve = api("/v1/baojie/reserve", form("order", "{\"service\":{\"scode\":\"AYB_BAOJIE\",\"date\":" + date
                + ",\"duration\":3,\"heroCnt\":1,\"addrID\":\"" + houseId + "\"}}"));
        return reserve.getAsJsonObject("order");
    }

    /** What the server holds for the account: balance, card, gold_end, coupons. */
    public static JsonObject wallet(String phone) throws Exception {
        return admin("GET", "pay/wallet?phone=" + phone, null).getAsJsonObject("data");
    }
}

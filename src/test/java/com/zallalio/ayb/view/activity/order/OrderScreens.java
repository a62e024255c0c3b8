package com.zallalio.ayb.view.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.view.activity.CityListActivity;
import com.zallalio.ayb.view.activity.LoginActivity;
import com.zallalio.ayb.view.activity.MainActivity;
import com.zallalio.ayb.view.activity.SubjectActivity;
import com.zallalio.ayb.view.activity.welcome.GuideNewActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** What the order tests share: the app started and logged in on the Mine tab, the server's orders. */
final class OrderScreens {

    private OrderScreens() {
    }

    /** A phone of its own for each test, so the orders it sees are its own. */
    static String phone() {
        return String.format("13612%06d", new java.util.Random().nextInt(1000000));
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app, chooses the first city, logs the phone in by SMS code and shows the Mine tab. */
    static SubjectActivity mineTab(String phone) throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        // Subscribers of screens that earlier tests left open don't hear this run's events.
        java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Robolectric.buildActivity(MainActivity.class).setup();
        Screens.press(next(GuideNewActivity.class).findViewById(R.id.tv_next_new));
        assertTrue(Screens.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null, 10));
        org.robolectric.android.controller.ActivityController<SubjectActivity> tabs =
                Robolectric.buildActivity(SubjectActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        SubjectActivity subject = tabs.get();
        CityListActivity cities = next(CityListActivity.class);
        StickyListHeadersListView list = cities.findViewById(R.id.lvCity);
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10));
        list.getWrappedList().performItemClick(null, list.getHeaderViewsCount(), 0);
        assertTrue(Screens.waitFor(cities::isFinishing, 5));
        Screens.waitFor(() -> false, 1);
        drain();

        Screens.press(subject.findViewById(R.id.tb_mine));
        Screens.waitFor(() -> false, 1);
        Screens.press(subject.findViewById(R.id.phoneLogin));
        LoginActivity login = next(LoginActivity.class);
        tabs.pause().stop();
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        Screens.press(login.findViewById(R.id.btn_authcode));
        assertTrue(Screens.waitFor(() -> code(phone) != null && Screens.answered(), 10));
        ((EditText) login.findViewById(R.id.et_pass_word)).setText(code(phone));
        Screens.press(login.findViewById(R.id.btn_login));
        assertTrue("not logged in", Screens.waitFor(login::isFinishing, 10));
        tabs.restart().resume();
        assertTrue(Screens.waitFor(() -> shows(subject.findViewById(R.id.phone), phone.substring(7)), 10));
        drain();
        return subject;
    }

    private static String code(String phone) {
        try {
            JsonObject answer = admin("GET", "sms?phone=" + phone, null);
            return answer.has("data") ? answer.getAsJsonObject("data").get("code").getAsString() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Drops the screens started so far. */
    static void drain() {
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // started before
        }
    }

    /** From the Mine tab's entry, its order list, and the order that shows the text opened. */
    static OrderDetailActivity orderDetail(String phone, int entry, String row) throws Exception {
        SubjectActivity subject = mineTab(phone);
        Screens.press(subject.findViewById(entry));
        View center = next(OrderCenterActivity.class).getWindow().getDecorView();
        assertTrue(Screens.waitFor(() -> shows(center, row), 10));
        click(center, row);
        return next(OrderDetailActivity.class);
    }

    /** Waits for the app to start a screen of this type, and starts it. */
    static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        assertTrue("nothing started, waiting for " + type.getSimpleName(),
                Screens.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null, 10));
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Screens.waitFor(() -> false, 1);
        return activity;
    }

    /** The next screen's intent, not started. */
    static Intent nextIntent() throws InterruptedException {
        assertTrue("nothing started", Screens.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null, 10));
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Whether the view or one of its shown children shows the text. */
    static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** The shown text view holding the text, or null. */
    static TextView find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the shown view holding the text, or its nearest clickable parent, or its list row. */
    static void click(View root, String text) {
        View view = find(root, text);
        assertTrue("no " + text, view != null);
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof android.widget.AdapterView) {
                // a row of a list: the list tells its item listener
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) view.getParent();
        }
        Screens.press(view);
    }

    /** Clicks the view and lets the click's follow-ups run, as between two taps of a user. */
    static void tap(View view) {
        Screens.press(view);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Places an order for the phone through the server's admin endpoint; its ID. */
    static String order(String phone, String type, String status) throws Exception {
        return order(phone, type, status, "");
    }

    /** The same, with photos attached to the order. */
    static String order(String phone, String type, String status, String attachment) throws Exception {
        JsonObject answer = admin("POST", "orders", "phone=" + phone + "&type=" + type + "&status=" + status
                + "&attachment=" + encode(attachment));
        return answer.getAsJsonObject("data").getAsJsonObject("orderRecord").get("orderID").getAsString();
    }

    /** The server's view of the order. */
    static JsonObject serverOrder(String phone, String id) throws Exception {
        for (com.google.gson.JsonElement order : admin("GET", "orders?phone=" + phone, null).getAsJsonArray("data")) {
            if (order.getAsJsonObject().getAsJsonObject("orderRecord").get("orderID").getAsString().equals(id)) {
                return order.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject admin(String method, String path, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("https://api-m.app.example/_admin/" + path).openConnection();
        conn.setRequestMethod(method);
        if (form != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = conn.getResponseCode();
        InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        conn.disconnect();
        return JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
    }

    static String encode(String text) throws Exception {
        return URLEncoder.encode(text, "UTF-8");
    }
}

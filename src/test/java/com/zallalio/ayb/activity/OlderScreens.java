package com.zallalio.ayb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallalio.ayb.App;
import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.http.HttpClient;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** What the older version's screen tests share: its start, its login, the views, the server. */
final class OlderScreens {

    private OlderScreens() {
    }

    /** Waits for the activity that the given one (or the app) starts next, and starts it. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) throws InterruptedException {
        assertTrue("expected " + type.getSimpleName(), Screens.waitFor(() -> peek(from) != null, 10));
        Intent intent = from != null ? shadowOf(from).getNextStartedActivity()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static Intent peek(Activity from) {
        return from != null ? shadowOf(from).peekNextStartedActivity()
                : shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /**
     * True once every request the older client sent for the screen is done; its answer is then on
     * the main looper.
     */
    static boolean answered(Context screen) {
        AsyncHttpClient client = ReflectionHelpers.getStaticField(HttpClient.class, "client");
        Map<Context, List<RequestHandle>> requests = ReflectionHelpers.getField(client, "requestMap");
        List<RequestHandle> handles = requests.get(screen);
        if (handles != null) {
            synchronized (handles) {
                for (RequestHandle handle : handles) {
                    if (!handle.isFinished() && !handle.isCancelled()) return false;
                }
            }
        }
        return true;
    }

    /** Hands the finished child's result to the activity that started it. */
    static void result(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    /** The first start: activity.MainActivity, guide, protocol, the tabs. */
    static ActivityController<SubjectActivity> start() throws Exception {
        // Each test is a fresh install: no user or app context left from the one before
        Field instance = App.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        App.setUser(null);
        App.city = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        GuideActivity guide = next(null, GuideActivity.class).get();
        Screens.press(guide.findViewById(R.id.go_start));
        ProtocolActivity protocol = next(null, ProtocolActivity.class).get();
        Screens.press(protocol.findViewById(R.id.protocol_agree));
        return next(null, SubjectActivity.class);
    }

    /** The Mine tab's 更多设置 screen. */
    static AppMoreSetActivity settings(SubjectActivity subject) throws InterruptedException {
        Screens.press(subject.findViewById(R.id.my));
        View content = subject.findViewById(R.id.content);
        assertTrue(Screens.waitFor(() -> find(content, "更多设置") != null, 10));
        Screens.press(find(content, "更多设置"));
        return next(subject, AppMoreSetActivity.class).get();
    }

    /** Asks for a code on the login screen and logs in with it (or with another one). */
    static boolean login(LoginActivity login, String phone, boolean rightCode) throws Exception {
        type(login, R.id.my_phone, phone);
        Screens.waitFor(() -> login.findViewById(R.id.get_identifying_code).isEnabled(), 5);
        Screens.press(login.findViewById(R.id.get_identifying_code));
        assertTrue(Screens.waitFor(() -> ((TextView) login.findViewById(R.id.get_identifying_code)).getText()
                .toString().endsWith("秒"), 10));
        String code = sms(phone);
        type(login, R.id.code, rightCode ? code : String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        Screens.waitFor(() -> false, 1);
        Screens.press(login.findViewById(R.id.btn_login));
        return Screens.waitFor(() -> login.isFinishing(), 10);
    }

    /** Opens the Mine tab's first row (login) and logs in with the code sent. */
    static void loginFromMine(SubjectActivity subject, String phone) throws Exception {
        Screens.press(subject.findViewById(R.id.my));
        assertTrue(Screens.waitFor(() -> find(subject.findViewById(R.id.content), "登录 / 注册") != null, 10));
        Screens.press(find(subject.findViewById(R.id.content), "登录 / 注册"));
        assertTrue(login(next(subject, LoginActivity.class).get(), phone, true));
        assertTrue(App.getUser() != null);
    }

    static void type(Activity activity, int id, String text) {
        EditText edit = activity.findViewById(id);
        edit.setText(text);
    }

    /** Clicks the row with the given id that holds the text view (a list's item click if the row has no listener). */
    static void clickRow(View view, int id) {
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        if (view.hasOnClickListeners()) {
            Screens.press(view);
            return;
        }
        View item = view;
        while (!(item.getParent() instanceof AdapterView)) {
            item = (View) item.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) item.getParent();
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
    }

    /** The first text view under the given one that shows the text. */
    static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** The code the server last sent to the phone. */
    static String sms(String phone) throws Exception {
        return admin("GET", "sms?phone=" + phone, null).getAsJsonObject("data").get("code").getAsString();
    }

    /** Sends an admin request to the server stand-in and gives its answer. */
    static JsonObject admin(String method, String path, String form) throws Exception {
        return send(method, "/_admin/" + path, form);
    }

    /** Sends a request as the app's logged-in user does (an order placed, a payment). */
    static JsonObject api(String method, String path, String form) throws Exception {
        return send(method, path, form);
    }

    private static JsonObject send(String method, String path, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("https://api.homeservice.example" + path).openConnection();
        conn.setRequestMethod(method);
        if (App.getUser() != null) {
            conn.setRequestProperty("X-Auth-Token", App.getToken());
        }
        if (form != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = conn.getResponseCode();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream()) {
            byte[] buffer = new byte[4096];
            for (int len; in != null && (len = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, len);
            }
        }
        conn.disconnect();
        return JsonParser.parseString(body.toString("UTF-8")).getAsJsonObject();
    }
}

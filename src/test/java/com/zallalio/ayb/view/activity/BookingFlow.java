package com.zallalio.ayb.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.view.activity.baojie.BaojieActivity;
import com.zallalio.ayb.view.activity.baojie.BaojieConfirmActivity;
import com.zallalio.ayb.view.activity.baojie.BaojieTimeActivity;
import com.zallalio.ayb.view.activity.welcome.GuideNewActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** The way to the booking screens: the app's start in Beijing, login by SMS code, the screens opened in turn. */
public final class BookingFlow {

    private BookingFlow() {
    }

    /** A phone of ours not used before on this server run. */
    static String newPhone() {
        return String.format("13610%06d", new java.util.Random().nextInt(1000000));
    }

    /** Picks the first time slot with a free helper, on a later day while a day is booked up; its hour. */
    public static String pickFreeSlot(ViewGroup slots) throws InterruptedException {
        ViewGroup days = slots.getRootView().findViewById(R.id.lvDate);
        // the screen may ask for the days more than once; a later answer clears the pick
        assertTrue(Screens.waitFor(() -> Screens.answered() && !slots.isLayoutRequested(), 10));
        for (int day = 1; ; day++) {
            for (int i = 0; i < slots.getChildCount(); i++) {
                View slot = slots.getChildAt(i);
                if (find(slot, "约满") == null) {
                    String hour = ((TextView) slot.findViewById(R.id.txtHour)).getText().toString();
                    click(slot, hour);
                    return hour;
                }
            }
            if (days == null || day >= days.getChildCount()) throw new AssertionError("no free time slot");
            int next = day;
            touch(days.getChildAt(next), ((TextView) days.getChildAt(next).findViewById(R.id.txtDate)).getText().toString());
            assertTrue(Screens.waitFor(() -> days.getChildAt(next).isSelected() && Screens.answered() && !slots.isLayoutRequested(), 10));
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Waits for the next screen the app starts, checks it is the given one, and starts it. */
    static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        assertTrue("nothing started, expected " + type.getSimpleName(),
                Screens.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null, 10));
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /** Starts the screen with the intent; close() ends it. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        return controller.get();
    }

    /** Ends the screens started, last first, so nothing of this test stays registered for the next. */
    static void close() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            try {
                STARTED.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished
            }
        }
        STARTED.clear();
        clicksOn();
    }

    /** The next started screen's intent, left unstarted. */
    static Intent nextIntent(Class<?> type) throws InterruptedException {
        assertTrue("nothing started, expected " + type.getSimpleName(),
                Screens.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null, 10));
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Hands the screen's result back to the one that asked for it. */
    static void back(Activity from, Intent request, Activity to) throws InterruptedException {
        assertTrue(Screens.waitFor(from::isFinishing, 5));
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /**
     * Takes clicks again: the bound views let one click through until a task on the main looper
     * runs, and a test that ended right after a click leaves that task unrun.
     */
    static void clicksOn() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** First launch: guide, city Beijing, the home tab with its services. */
    static SubjectActivity startInBeijing() throws InterruptedException {
        clicksOn();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        start(MainActivity.class, new Intent(app(), MainActivity.class));
        Screens.press(next(GuideNewActivity.class).findViewById(R.id.tv_next_new));
        SubjectActivity subject = next(SubjectActivity.class);
        CityListActivity cities = next(CityListActivity.class);
        StickyListHeadersListView list = cities.findViewById(R.id.lvCity);
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10));
        list.getWrappedList().performItemClick(null, list.getHeaderViewsCount(), 0);
        RecyclerView services = subject.findViewById(R.id.service_list);
        assertTrue(Screens.waitFor(() -> services.getAdapter() != null && services.getAdapter().getItemCount() > 0, 10));
        drain();
        return subject;
    }

    /** Logs in from the mine tab with the code the server sent to the phone, back on the home tab. */
    static void login(SubjectActivity subject, String phone) throws Exception {
        Screens.press(subject.findViewById(R.id.tb_mine));
        Screens.waitFor(() -> false, 1);
        drain();
        Screens.press(subject.findViewById(R.id.phoneLogin));
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone_number)).setText(phone);
        org.robolectric.shadows.ShadowToast.reset();
        Screens.press(login.findViewById(R.id.btn_authcode));
        // The code is typed once the screen has told the code was sent (it clears the field then).
        assertTrue(Screens.waitFor(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > 0
                && !get("/_admin/sms?phone=" + phone).isEmpty(), 10));
        String code = data("/_admin/sms?phone=" + phone).getAsJsonObject().get("code").getAsString();
        ((EditText) login.findViewById(R.id.et_pass_word)).setText(code);
        Screens.press(login.findViewById(R.id.btn_login));
        assertTrue("login did not finish", Screens.waitFor(login::isFinishing, 10));
        Screens.press(subject.findViewById(R.id.tb_home));
        Screens.waitFor(() -> false, 1);
        drain();
    }

    /** Home tab in Beijing, logged in, the cleaning booking's confirm screen for the first free hour, once its house shows. */
    static BaojieConfirmActivity confirmScreen(String phone, String house) throws Exception {
        SubjectActivity subject = startInBeijing();
        login(subject, phone);
        openHotService(subject, 0);
        BaojieActivity baojie = next(BaojieActivity.class);
        waitShows(baojie, house);
        Screens.press(baojie.findViewById(R.id.btnTime));
        BaojieTimeActivity time = next(BaojieTimeActivity.class);
        GridView slots = time.findViewById(R.id.gvTime);
        assertTrue(Screens.waitFor(() -> slots.getChildCount() > 0 && Screens.answered(), 10));
        pickFreeSlot(slots);
        Screens.press(time.findViewById(R.id.submit));
        return next(BaojieConfirmActivity.class);
    }

    /** Opens the home tab's hot service at the index (the city's services in their order: cleaning, value-added, care). */
    public static void openHotService(SubjectActivity subject, int index) throws InterruptedException {
        RecyclerView services = subject.findViewById(R.id.service_list);
        // The home list keeps the failure notice of its load before the city was chosen over the
        // services loaded since; the notice is taken away here to reach them.
        for (View view = services; view.getParent() instanceof View; view = (View) view.getParent()) {
            View notice = view.findViewById(R.id.error_layout);
            if (notice != null && notice.getVisibility() == View.VISIBLE) {
                notice.setVisibility(View.GONE);
                break;
            }
        }
        assertTrue(Screens.waitFor(() -> services.getChildCount() > 0, 10));
        View block = find(services, "热门服务");
        assertTrue("no hot services", block != null);
        List<View> pictures = new ArrayList<>();
        collect(((View) block.getParent()).findViewById(R.id.llContent), R.id.ivPicture, pictures);
        View item = pictures.get(index);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        Screens.press(item);
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** Clicks the view showing the text, or the nearest around it that takes clicks. */
    static void click(View in, String text) {
        View view = find(in, text);
        assertTrue("nothing shows " + text, view != null);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        Screens.press(view);
    }

    /** A finger's tap, through the window, on the middle of the view showing the text, scrolled into sight first. */
    static void touch(View in, String text) {
        View view = find(in, text);
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Picks the list's row that shows the text. */
    static void pick(android.widget.AdapterView<?> list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Types the text into the first text field in the view. */
    static void type(View in, String text) {
        List<View> fields = new ArrayList<>();
        collect(in, EditText.class, fields);
        assertTrue("no text field", !fields.isEmpty());
        ((EditText) fields.get(0)).setText(text);
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** The account's houses on the server, newest first, as the app's list request gets them. */
    static JsonArray houses(String phone) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("https://api-gateway-cust.service.example/v2/house/suggest").openConnection();
        conn.setRequestProperty("Authorization", token(phone));
        try (InputStream in = conn.getInputStream(); Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
            JsonArray list = new JsonArray();
            for (JsonElement shell : JsonParser.parseString(scanner.useDelimiter("\\A").next()).getAsJsonObject().getAsJsonArray("houses")) {
                list.add(shell.getAsJsonObject().get("house"));
            }
            return list;
        }
    }

    private static String token(String phone) throws Exception {
        return JsonParser.parseString(send("POST", "https://api-m.app.example/_admin/tokens", "phone=" + phone, null))
                .getAsJsonObject().getAsJsonObject("data").get("access_token").getAsString();
    }

    /** Forgets the screens started so far. */
    static void drain() {
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // started screens nobody looks at
        }
    }

    /** The view showing exactly the text, else the first whose text holds it. */
    static View find(View view, String text) {
        View exact = find(view, text, true);
        return exact != null ? exact : find(view, text, false);
    }

    private static View find(View view, String text, boolean exact) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            if (exact ? shown.equals(text) : shown.contains(text)) return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, exact);
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Waits until the screen shows all the texts; what it shows is printed when it doesn't. */
    static void waitShows(Activity activity, String... texts) throws InterruptedException {
        boolean all = Screens.waitFor(() -> {
            for (String text : texts) {
                if (!shows(activity, text)) return false;
            }
            return true;
        }, 10);
        if (!all) {
            dump(activity.getWindow().getDecorView(), "");
        }
        assertTrue(activity.getClass().getSimpleName() + " does not show " + String.join(", ", texts), all);
    }

    /** Prints the views on screen, for a look at what the user sees. */
    static void dump(View view, String indent) {
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text
                + (view.getVisibility() != View.VISIBLE ? " (hidden)" : ""));
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /** GET of an admin path of the server stand-in; the body, or "" on an error status. */
    static String get(String path) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL("https://api-m.app.example" + path).openConnection();
            if (conn.getResponseCode() != 200) return "";
            try (InputStream in = conn.getInputStream(); Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
                return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Adds a house in Beijing for the phone's account, as the app's form sends it; its ID. */
    public static String putHouse(String phone, String linkman, String place, String detail) throws Exception {
        String token = token(phone);
        JsonObject house = new JsonObject();
        house.addProperty("linkman", linkman);
        house.addProperty("phone", phone);
        house.addProperty("cityName", "北京");
        house.addProperty("nameAddr", place);
        house.addProperty("detailAddr", detail);
        String answer = send("POST", "https://api-gateway-cust.service.example/v2/house/put",
                "house=" + URLEncoder.encode(house.toString(), "UTF-8"), token);
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("house").get("id").getAsString();
    }

    private static String send(String method, String url, String form, String token) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        conn.setRequestProperty("City", "beijing");
        if (token != null) conn.setRequestProperty("Authorization", token);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, conn.getResponseCode());
        try (InputStream in = conn.getInputStream(); Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return scanner.useDelimiter("\\A").next();
        }
    }

    /** POSTs the form to an admin path of the server stand-in. */
    static void admin(String path, String form) throws Exception {
        send("POST", "https://api-m.app.example" + path, form, null);
    }

    /** The data of an admin answer. */
    static JsonElement data(String path) {
        return JsonParser.parseString(get(path)).getAsJsonObject().get("data");
    }
}

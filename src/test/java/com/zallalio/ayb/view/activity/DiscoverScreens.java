package com.zallalio.ayb.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.view.activity.welcome.GuideNewActivity;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** What the discover and platform tests share: the start up to the home tab, finding and tapping what shows. */
final class DiscoverScreens {

    private DiscoverScreens() {
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Keeps the screen to close it after the test. */
    static <T extends Activity> ActivityController<T> open(ActivityController<T> screen) {
        OPENED.add(screen);
        return screen;
    }

    /**
     * Closes the screens the test opened, newest first, so that what they registered for the
     * process (event bus, activity stack) does not act in the next test.
     */
    static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already closed by the app
            }
        }
        OPENED.clear();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Waits for the next screen the app starts, checks it is of the type, and starts it. */
    static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        return nextController(type).get();
    }

    static <T extends Activity> ActivityController<T> nextController(Class<T> type) throws InterruptedException {
        assertTrue("nothing started", Screens.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null, 10));
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // An animation still running (a list's pull-to-refresh) first ends with the clock moving.
        Screens.waitFor(() -> shadowOf(Looper.getMainLooper()).isIdle(), 5);
        return open(Robolectric.buildActivity(type, intent).setup());
    }

    /** A new user's start: permissions granted, the guide, the city list, the city at this row; the home tab. */
    static SubjectActivity home(int cityRow) throws InterruptedException {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        open(Robolectric.buildActivity(MainActivity.class).setup());
        Screens.press(next(GuideNewActivity.class).findViewById(R.id.tv_next_new));
        ActivityController<SubjectActivity> tabs = nextController(SubjectActivity.class);
        SubjectActivity subject = tabs.get();
        pickCity(tabs, cityRow);
        RecyclerView modules = subject.findViewById(R.id.service_list);
        assertTrue(Screens.waitFor(() -> modules.getAdapter() != null && modules.getAdapter().getItemCount() > 0, 10));
        return subject;
    }

    /** The city list the tabs opened covers them until the city at this row is picked. */
    static void pickCity(ActivityController<SubjectActivity> tabs, int row) throws InterruptedException {
        CityListActivity cities = next(CityListActivity.class);
        tabs.pause().stop();
        pickCity(cities, row);
        tabs.restart().start().resume();
    }

    static void pickCity(CityListActivity cities, int row) throws InterruptedException {
        StickyListHeadersListView list = cities.findViewById(R.id.lvCity);
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > row, 10));
        list.getWrappedList().performItemClick(null, list.getHeaderViewsCount() + row, 0);
        assertTrue(Screens.waitFor(cities::isFinishing, 5));
    }

    static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** The shown text view holding the text, or null. */
    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the text where it shows: the nearest view around it that takes taps. */
    static void tap(Activity activity, String text) throws InterruptedException {
        assertTrue("no " + text, Screens.waitFor(() -> shows(activity, text), 10));
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        Screens.press(view);
    }

    /** GET of an admin path of the server stand-in; its body. */
    static String admin(String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("https://api-m.app.example/_admin/" + path).openConnection();
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}

package com.zallalio.ayb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.zallalio.ayb.lib.network.NetworkManager;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Set;
import java.util.function.BooleanSupplier;

/** What the screen tests share: waiting on the app, the page side of the bridge, the server. */
public final class Screens {

    private Screens() {
    }

    /**
     * Runs the main looper, its clock moving with the real one, until the condition holds or the
     * seconds pass; returns the condition. Due tasks run a bounded number at a time, so an
     * animation that reposts itself until its time is up ends as on a device.
     */
    public static boolean waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            for (int i = 0; i < 2000 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /**
     * True when every request the app's queue still holds has had its answer handed to the app
     * (Volley drops a request only after its listener ran on the main looper); requests an earlier
     * test left behind are cancelled and don't count.
     */
    public static boolean answered() {
        NetworkManager network = ReflectionHelpers.getStaticField(NetworkManager.class, "manager");
        RequestQueue queue = network == null ? null : ReflectionHelpers.<RequestQueue>getField(network, "mQueue");
        if (queue == null) return true;
        Set<Request<?>> current = ReflectionHelpers.getField(queue, "mCurrentRequests");
        synchronized (current) {
            for (Request<?> request : current) {
                if (!request.isCanceled()) return false;
            }
        }
        return true;
    }

    /** Whether a shown text view under the view holds the text. */
    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * A user's tap on the view: what the last tap started has run, and the view is shown with a
     * size and takes taps, as only such a view can be found and tapped on a screen. A view that
     * doesn't take taps yet gets the seconds a user would wait for it.
     */
    public static boolean press(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            throw new AssertionError("can't be tapped, not shown with a size: " + view
                    + " " + view.getWidth() + "x" + view.getHeight());
        }
        try {
            if (!view.isEnabled() || !view.isClickable()) {
                if (!waitFor(() -> view.isEnabled() && view.isClickable(), 10)) {
                    throw new AssertionError("can't be tapped, takes no taps: " + view);
                }
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (view instanceof TextView && words((TextView) view).trim().isEmpty() && !hasIcon((TextView) view)) {
            throw new AssertionError("can't be told apart, shows neither words nor an icon: " + view);
        }
        return view.performClick();
    }

    /** The words shown: the text, else the hint. */
    private static String words(TextView view) {
        CharSequence shown = view.getText().length() > 0 || view.getHint() == null ? view.getText() : view.getHint();
        return shown.toString();
    }

    /**
     * A picture beside the words, a check box's box, or a plain text's background picture; a
     * button's own background is no icon.
     */
    private static boolean hasIcon(TextView view) {
        if (view instanceof CompoundButton && ((CompoundButton) view).getButtonDrawable() != null) return true;
        for (Drawable drawable : view.getCompoundDrawables()) {
            if (drawable != null) return true;
        }
        Drawable background = view.getBackground() == null || view instanceof Button ? null : view.getBackground().getCurrent();
        return background instanceof BitmapDrawable;
    }

    /**
     * Ends the update checks that this test's main screens still wait to make (each waits 5 s on
     * its own thread after the screen opens), so that none shows its dialog in a later test.
     */
    static void endUpdateChecks() {
        Thread.getAllStackTraces().forEach((thread, stack) -> {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(MainActivity.class.getName() + "$")) thread.interrupt();
            }
        });
    }

    /** Starts the activity that the given one started, with its intent. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The page's side of the bridge: its page has loaded, and this is its way into native. */
    static BridgeWebView.JsInterface page(BridgeWebView web) {
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        return (BridgeWebView.JsInterface) shadowOf(web).getJavascriptInterface(BridgeWebView.INTERFACE_NAME);
    }

    /** Sends an admin request to the server stand-in. */
    static int admin(String method, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("https://api-m.app.example/_admin/releases").openConnection();
        conn.setRequestMethod(method);
        if (form != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = conn.getResponseCode();
        conn.disconnect();
        return code;
    }
}

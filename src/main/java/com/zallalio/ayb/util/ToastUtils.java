/*
 * Shows short toast messages, keeping at most one on screen through the shared toast field, and
 * gathers device facts: app version, system, maker and model, push alias and local IPv4 address.
 * The static show cancels the previous toast before making a new one on the application context;
 * the instance methods pass AybApplication's context to it. Version text comes from
 * ClipboardUtils.getVersionName.
 */
package com.zallalio.ayb.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zallalio.ayb.app.AybApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Short messages, and the device facts the pages send along.
 */
public class ToastUtils {

    /**
     * Gives callers an object for the non-static show methods; it keeps no state of its own.
     */
    public static final ToastUtils INSTANCE = new ToastUtils();

    /**
     * The toast last made by show, kept so the next show or cancel can take it away; static, so
     * all callers share it.
     */
    private static Toast toast;

    /**
     * Shows text, replacing a message still on screen. Empty text shows nothing.
     */
    public static void show(Context context, CharSequence text) {
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        // Cancelling first makes the new message replace the old one at once instead of queueing
        // behind it.
        cancel(context);
        // The application context is used so the toast does not hold on to the calling activity.
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToastRes(Context context, int resId) {
        // context must not be null here, because getString runs before show's null check.
        show(context, context.getString(resId));
    }

    public static void showNetworkError(Context context) {
        show(context, "网络不给力，请稍后再试");
    }

    /**
     * Takes the message on screen away.
     */
    public static void cancel(Context context) {
        // The context argument is unused; only the stored toast is cancelled, and clearing the
        // field keeps a later cancel from acting on it again.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static void dismiss(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (view != null && manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows text on the app's context.
     */
    public void show(CharSequence text) {
        show(AybApplication.getAppContext(), text);
    }

    public void showToast(CharSequence text) {
        show(text);
    }

    public static String getVersionName(Context context) {
        return ClipboardUtils.getVersionName(context);
    }

    public static String getAgentVersion(Context context) {
        return "/" + ClipboardUtils.getVersionName(context);
    }

    /**
     * "Android/<release> <maker> <model>".
     */
    public static String getAgentDetail(Context context) {
        return "Android/" + Build.VERSION.RELEASE + " " + Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * App version, system and device, sent with feedback.
     */
    public static String getDeviceInfo(Context context) {
        // Gives "V<version>;Android <release>;<maker> <model>", with ";" between the three parts.
        return "V" + ClipboardUtils.getVersionName(context) + ";Android " + Build.VERSION.RELEASE
                + ";" + Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The push alias of this install, from the Android id.
     */
    public static String getPushAlias(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null Android id leaves only the "ayb_" prefix.
        return "ayb_" + (id == null ? "" : id);
    }

    /**
     * The device's first IPv4 address that is not loopback, else 127.0.0.1. Throws when the interfaces cannot be read.
     */
    public static String getLocalIpAddress() throws SocketException {
        // getNetworkInterfaces returns null when no interfaces exist; it is called again below, so
        // the list is read twice.
        if (NetworkInterface.getNetworkInterfaces() == null) {
            return "127.0.0.1";
        }
        for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : Collections.list(face.getInetAddresses())) {
                // The first match in interface order wins; IPv6 addresses are skipped.
                if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                    return address.getHostAddress();
                }
            }
        }
        return "127.0.0.1";
    }

    public static String getLocalIp() throws SocketException {
        return getLocalIpAddress();
    }
}

/*
 * Runs one activity of the app under Robolectric with native graphics, for looking at its screens.
 * After each step it prints the visible view tree, the latest toast and every showing dialog, and
 * saves a PNG of the window and of each dialog. show() starts the screen, lets it settle, then
 * clicks the ids in click one by one. After every step follow swaps in any activity of the same
 * package that was started. -Dlog sends log output to stdout, and -Dgrant grants every permission
 * the app requests.
 */
package com.zallalio.ayb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The app's start under Robolectric (see README): starts an activity (-Dscreen, by default the
 * launcher), clicks the views named in -Dclick (ids, comma separated; a started activity of the
 * app takes over), and after each step prints the views on screen and saves a picture of them in
 * target/screens. -Dwait gives the milliseconds each step may take (default 2000).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowScreen {

    /**
     * Long.getLong falls back to 2000 when the property is missing or not a number.
     */
    private final long wait = Long.getLong("wait", 2000);
    private final File dir = new File("target/screens");

    @Test
    public void show() throws Exception {
        dir.mkdirs();
        if (Boolean.getBoolean("log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        if (Boolean.getBoolean("grant")) {
            android.app.Application app = RuntimeEnvironment.getApplication();
            // Grants exactly the permissions the installed package requests.
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        }
        Intent intent = new Intent();
        intent.setClassName(RuntimeEnvironment.getApplication(), screen());
        // The resolved component's class is loaded, and asSubclass throws if it is not an
        // Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        settle();
        int step = 0;
        print(activity, step);
        activity = follow(activity, step);
        String clicks = System.getProperty("click", "");
        // An empty property gives no clicks, and "a, b" gives two ids, each trimmed.
        for (String id : clicks.isEmpty() ? new String[0] : clicks.split(",")) {
            View view = find(activity, id.trim());
            if (view == null) {
                System.out.println("no view with id " + id);
                // The first unknown id ends the whole run.
                return;
            }
            System.out.println("click " + id);
            Screens.press(view);
            settle();
            print(activity, ++step);
            activity = follow(activity, step);
        }
    }

    // An activity of the app that the shown one started takes over, as many times as it happens.
    private Activity follow(Activity activity, int step) throws Exception {
        // Follows at most five starts in a row, so activities that keep starting each other cannot
        // loop forever.
        for (int hop = 0; hop < 5; hop++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) return activity;
            // An intent without a component, or aimed at another package, is only printed and ends
            // the following.
            if (next.getComponent() == null
                    || !next.getComponent().getPackageName().equals(activity.getPackageName())) {
                System.out.println("started " + next);
                return activity;
            }
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            settle();
            // A followed activity is printed under the same step number as the click that led to
            // it.
            print(activity, step);
        }
        return activity;
    }

    private String screen() {
        String name = System.getProperty("screen", "");
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0);
            if (found.isEmpty()) throw new IllegalStateException("no launcher activity; name one with -Dscreen");
            // With no -Dscreen, the first activity matching MAIN/LAUNCHER in this package is used.
            return found.get(0).activityInfo.name;
        }
        // ".ui.Home" becomes "com.zallalio.ayb.ui.Home" and "Home" becomes
        // "com.zallalio.ayb.Home", while a name with a dot inside is taken as it stands.
        if (name.startsWith(".")) return "com.zallalio.ayb" + name;
        return name.contains(".") ? name : "com.zallalio.ayb." + name;
    }

    // Lets timers, threads and the server answer, running what they post to the main thread.
    private void settle() throws InterruptedException {
        // The loop runs at least once even with wait 0. Each round advances the looper's clock by
        // 50 ms and sleeps 50 ms of real time, so both posted timers and real threads make
        // progress. The final idle runs whatever is due by then.
        long end = System.currentTimeMillis() + wait;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View find(Activity activity, String id) {
        int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        // Showing dialogs are searched before the activity, so a dialog's button wins over an
        // activity view with the same id.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(res) != null) return dialog.findViewById(res);
        }
        return activity.findViewById(res);
    }

    private void print(Activity activity, int step) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("== " + name + (activity.isFinishing() ? " (finishing)" : ""));
        tree(activity.getWindow().getDecorView(), "  ");
        save(activity.getWindow().getDecorView(), name + "-" + step);
        // The latest toast may date from an earlier step, since it is never cleared here.
        if (org.robolectric.shadows.ShadowToast.getLatestToast() != null) {
            System.out.println("== toast \"" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "\"");
        }
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs shown earlier and since dismissed stay in the shown list, so only those
            // still showing are printed.
            if (!dialog.isShowing()) continue;
            System.out.println("== dialog " + dialog.getClass().getSimpleName());
            tree(dialog.getWindow().getDecorView(), "  ");
            save(dialog.getWindow().getDecorView(), name + "-" + step + "-dialog" + (++n));
        }
    }

    private void tree(View view, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() > 0) {
            try {
                // getResourceEntryName throws for an id that no resource names, and the line is
                // then printed without it.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
                // an id that no resource names
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof android.webkit.WebView) {
            line.append(" url=").append(shadowOf((android.webkit.WebView) view).getLastLoadedUrl());
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) tree(group.getChildAt(i), indent + "  ");
        }
    }

    private void save(View view, String name) throws Exception {
        // A view never laid out is measured at the screen's width exactly and at most the screen's
        // height, then laid out, so the bitmap has a size.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            int w = view.getResources().getDisplayMetrics().widthPixels;
            int h = view.getResources().getDisplayMetrics().heightPixels;
            view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getPath());
    }
}

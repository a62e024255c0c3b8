/*
 * Drives the older version's first launch through its screens: the main screen is built, then each
 * next screen is taken from the application's queue of started activities, built, and pressed on
 * to the one after. next waits for the queue to hold an intent, checks the intent's target class
 * and builds that activity through its lifecycle. shows searches a view tree for text.
 */
package com.zallalio.ayb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older version's start: guide, protocol, then the tabs with the server's services. */
@RunWith(RobolectricTestRunner.class)
public class OlderStartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private <T extends Activity> T next(Class<T> type) throws InterruptedException {
        // getNextStartedActivity removes the intent from the queue, so each call uses up one
        // started screen. A screen of another class fails the assertion instead of being skipped.
        assertTrue(Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Depth-first search that matches on contains. Hidden views count as well.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void firstLaunchGoesThroughGuideAndProtocolToTheServices() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        GuideActivity guide = next(GuideActivity.class);
        Screens.press(guide.findViewById(R.id.go_start));
        ProtocolActivity protocol = next(ProtocolActivity.class);
        Screens.press(protocol.findViewById(R.id.protocol_agree));
        SubjectActivity subject = next(SubjectActivity.class);
        View content = subject.findViewById(R.id.content);
        // The services are loaded from the server, so the text is polled for instead of checked
        // once.
        assertTrue(Screens.waitFor(() -> shows(content, "日常保洁"), 10));
    }
}

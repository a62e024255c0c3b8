/*
 * Checks that the rows of the older version's about screen hand their links to a browser. Each row
 * is pressed, and the intent it starts is read straight from the about screen's shadow with no
 * wait, so the start must happen within the press itself.
 */
package com.zallalio.ayb.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older version's links out of the app. */
@RunWith(RobolectricTestRunner.class)
public class OlderSupportJobsTest {

    private static void opensInTheBrowser(AboutAppActivity about, int row, String url) {
        Screens.press(about.findViewById(row));
        // Reading the intent also removes it, so the second row's check sees only the intent its
        // own press started.
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());
    }

    @Test
    public void aboutTheAppOpensTheSiteAndTheWeiboPageInTheBrowser() throws Exception {
        SubjectActivity subject = OlderScreens.start().get();
        AppMoreSetActivity settings = OlderScreens.settings(subject);
        Screens.press(settings.findViewById(R.id.about_app));
        AboutAppActivity about = OlderScreens.next(settings, AboutAppActivity.class).get();

        opensInTheBrowser(about, R.id.about_app_url, "http://www.homeservice.example");
        opensInTheBrowser(about, R.id.about_app_weibo, "http://weibo.com/homeservice");
    }
}

/*
 * Checks that the configuration fetched at startup reaches both app state and the UI. MainActivity
 * is launched with the three permissions granted, and the test polls ConfigManager until the app
 * config's default pay channel reads "wxpay". It then presses past the guide into the tabs and
 * picks cities by list index, each time polling the home tab's search hint until it equals the
 * text expected for that city. The steps must run in this order, because the tabs screen exists
 * only after the guide's next button has been pressed.
 */
package com.zallalio.ayb.view.activity;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.lib.ConfigManager;
import com.zallalio.ayb.view.activity.welcome.GuideNewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** The configuration fetched at the start: the app's, and the chosen city's, which the home tab's search bar shows. */
@RunWith(RobolectricTestRunner.class)
public class PlatformConfigTest {

    @After
    public void closeScreens() {
        DiscoverScreens.closeAll();
    }

    /**
     * Reads the hint of the search field inside the home title bar. A missing hint becomes the
     * empty string, so the polling comparisons below get false rather than a NullPointerException.
     */
    private static String searchHint(SubjectActivity tabs) {
        CharSequence hint = ((TextView) tabs.findViewById(R.id.title_home).findViewById(R.id.tv_search)).getHint();
        return hint == null ? "" : hint.toString();
    }

    @Test
    public void theAppsAndTheCitysConfigurationReachTheScreens() throws Exception {
        // The grant must come before the launch: StartChainTest shows that MainActivity without
        // these permissions only shows a notice and starts nothing.
        shadowOf(DiscoverScreens.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        DiscoverScreens.open(Robolectric.buildActivity(MainActivity.class).setup());
        assertTrue(Screens.waitFor(() -> ConfigManager.getInstance().getAppConfig() != null
                && "wxpay".equals(ConfigManager.getInstance().getAppConfig().getPayChannel().getDefaultChannel()), 10));

        Screens.press(DiscoverScreens.next(GuideNewActivity.class).findViewById(R.id.tv_next_new));
        ActivityController<SubjectActivity> tabs = DiscoverScreens.nextController(SubjectActivity.class);
        // Index 0 picks the first city in the list; its expected hint holds three terms.
        DiscoverScreens.pickCity(tabs, 0);
        assertTrue(Screens.waitFor(() -> searchHint(tabs.get()).equals("保洁 家电清洗 洗护"), 10));

        // Pressing the city label in the home title reopens the city picker. Index 1 then selects
        // another city, whose expected hint holds only two terms.
        Screens.press(tabs.get().findViewById(R.id.title_home).findViewById(R.id.tv_home_city));
        DiscoverScreens.pickCity(tabs, 1);
        assertTrue(Screens.waitFor(() -> searchHint(tabs.get()).equals("保洁 家电清洗"), 10));
    }
}

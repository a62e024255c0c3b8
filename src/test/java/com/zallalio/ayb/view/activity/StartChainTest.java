/*
 * Follows the launch chain under Robolectric. Each step waits for the application's next started
 * intent, checks its class, and builds that activity from the recorded intent; this is how the
 * test moves from MainActivity to the guide, the tabs and the city list. The tests cover four
 * cases: a first launch that ends in a second launch skipping the guide, a release posted on the
 * server that brings up the update screen, a splash ad shown on a later launch and skipped, and a
 * launch without permissions. The @After step deletes posted releases, so one test's release
 * cannot reach another.
 */
package com.zallalio.ayb.view.activity;

import static com.zallalio.ayb.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.view.activity.welcome.GuideNewActivity;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

/** The MVP version's start: permissions, the guide on first launch, then the tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /**
     * Every start is read from this application's shadow whichever activity made it, so next()
     * uses its from argument only in the failure message.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetServer() throws Exception {
        // Runs after every test. Reading the response code is what makes HttpURLConnection
        // actually send the DELETE.
        HttpURLConnection conn = (HttpURLConnection) new URL("https://api-m.app.example/_admin/releases").openConnection();
        conn.setRequestMethod("DELETE");
        conn.getResponseCode();
    }

    /**
     * Granted by every test that must get past MainActivity; the last test deliberately grants
     * none.
     */
    private void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Waits for the screen the given one starts, and starts it. */
    private <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // The wait only peeks, so the intent stays queued for the get on the next line.
        assertTrue("nothing started from " + from, com.zallalio.ayb.Screens.waitFor(
                () -> shadowOf(app).peekNextStartedActivity() != null, 10));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so any starts it makes land
        // in the queue for the next call.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void firstLaunchShowsTheGuideThenTheCityThenTheTabs() throws Exception {
        grant();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GuideNewActivity guide = next(main, GuideNewActivity.class);
        // MainActivity finishes itself after handing off to the guide.
        assertTrue(main.isFinishing());

        Screens.press(guide.findViewById(R.id.tv_next_new));
        SubjectActivity subject = next(guide, SubjectActivity.class);
        assertEquals("首页", ((TextView) subject.findViewById(R.id.tb_home).findViewById(R.id.tv_tab_title)).getText());

        // No city yet: the home tab asks for one, from the server's list.
        CityListActivity cities = next(subject, CityListActivity.class);
        StickyListHeadersListView list = cities.findViewById(R.id.lvCity);
        // The server's city list is expected to hold exactly 3 entries; the wait also covers the
        // adapter not being set yet.
        assertTrue(com.zallalio.ayb.Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3, 10));
        // Rows start after the header views, so position getHeaderViewsCount() is the first city;
        // with no headers that is position 0.
        list.getWrappedList().performItemClick(null, list.getHeaderViewsCount(), 0);
        // Choosing a city finishes the picker.
        assertTrue(com.zallalio.ayb.Screens.waitFor(cities::isFinishing, 5));

        // The home tab shows the city and its services.
        RecyclerView services = subject.findViewById(R.id.service_list);
        // The first city, 北京, must show in the label, and the services adapter must hold at least
        // one item.
        assertTrue(com.zallalio.ayb.Screens.waitFor(() -> shows(subject.findViewById(R.id.tv_home_city), "北京")
                && services.getAdapter() != null && services.getAdapter().getItemCount() > 0, 10));

        // All tabs live in the same SubjectActivity, so each check searches that window's whole
        // view tree for a text the tab shows.
        Screens.press(subject.findViewById(R.id.tb_mine));
        assertTrue(com.zallalio.ayb.Screens.waitFor(() -> shows(subject.getWindow().getDecorView(), "让家更美好"), 5));
        Screens.press(subject.findViewById(R.id.tb_mall));
        assertTrue(com.zallalio.ayb.Screens.waitFor(() -> shows(subject.getWindow().getDecorView(), "推荐"), 5));
        Screens.press(subject.findViewById(R.id.tb_vip));
        assertTrue(com.zallalio.ayb.Screens.waitFor(() -> shows(subject.getWindow().getDecorView(), "会员充值"), 5));

        // The guide was seen: the next launch goes straight to the tabs.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the tabs opened
        }
        // The drain loop above consumed every start the tabs made. Without it, next() would read
        // one of those starts instead of this launch's.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The guide was seen during the first launch, so the second launch goes straight to
        // SubjectActivity.
        next(again, SubjectActivity.class);
    }

    @Test
    public void aNewerVersionOnTheServerOpensTheUpdateScreen() throws Exception {
        // The release posted here, with android_code 1830, is what the launch compares the app
        // against.
        HttpURLConnection conn = (HttpURLConnection) new URL("https://api-m.app.example/_admin/releases").openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.getOutputStream().write("app_version_no=8.3.0&android_code=1830&title=NewRelease".getBytes("UTF-8"));
        assertEquals(200, conn.getResponseCode());

        grant();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.press(next(main, GuideNewActivity.class).findViewById(R.id.tv_next_new));
        Intent update = null;
        // The update screen may be started after other screens, so for up to 10 seconds the loop
        // consumes each start. Every SubjectActivity is set up so its own starts happen, other
        // screens are dropped, and the loop stops at the first VersionUpdateActivity.
        long end = System.currentTimeMillis() + 10000;
        while (update == null && System.currentTimeMillis() < end) {
            com.zallalio.ayb.Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 1);
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(SubjectActivity.class.getName())) {
                Robolectric.buildActivity(SubjectActivity.class, started).setup();
            } else if (started != null && started.getComponent().getClassName().equals(VersionUpdateActivity.class.getName())) {
                update = started;
            }
        }
        assertNotNull(update);
        VersionUpdateActivity screen = Robolectric.buildActivity(VersionUpdateActivity.class, update).setup().get();
        // The update screen is expected to present itself through a dialog that is showing.
        assertTrue(com.zallalio.ayb.Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 5));
        assertNotNull(screen);
    }

    @Test
    public void aLaterLaunchShowsTheServersSplashAdAndSkipClosesIt() throws Exception {
        // All ads are cleared first, so the splash posted next is the only one served.
        HttpURLConnection ads = (HttpURLConnection) new URL("https://api-m.app.example/_admin/ads").openConnection();
        ads.setRequestMethod("DELETE");
        assertEquals(200, ads.getResponseCode());
        ads = (HttpURLConnection) new URL("https://api-m.app.example/_admin/ads").openConnection();
        ads.setRequestMethod("POST");
        ads.setDoOutput(true);
        // Posted for beijing, the city the first list row selects in the first-launch test.
        ads.getOutputStream().write("pos=splash&title=SpringSale&city=beijing&url=https://m.app.example/sale".getBytes("UTF-8"));
        assertEquals(200, ads.getResponseCode());

        // The first launch chooses the city; the home tab then fetches the city's splash ads.
        grant();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.press(next(main, GuideNewActivity.class).findViewById(R.id.tv_next_new));
        SubjectActivity first = next(main, SubjectActivity.class);
        CityListActivity cities = next(first, CityListActivity.class);
        StickyListHeadersListView list = cities.findViewById(R.id.lvCity);
        assertTrue(com.zallalio.ayb.Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10));
        list.getWrappedList().performItemClick(null, list.getHeaderViewsCount(), 0);
        // The result is ignored; this only gives the home tab time to fetch the city's splash ads
        // after the pick.
        com.zallalio.ayb.Screens.waitFor(() -> false, 3);

        // The later launch goes straight to the tabs, which open the splash with the ad's picture.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the first launch opened
        }
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        SubjectActivity subject = next(again, SubjectActivity.class);
        // Read straight away with no wait, so the splash must have been started while the tabs
        // were being set up.
        Intent splashIntent = shadowOf(subject).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        // A non-null drawable shows the ad's picture was loaded into the splash background.
        assertNotNull(((android.widget.ImageView) splash.findViewById(R.id.iv_splash_bg)).getDrawable());

        // Skip closes only the splash; the tabs stay open.
        Screens.press(splash.findViewById(R.id.tv_splash_skip));
        assertTrue(splash.isFinishing());
        assertTrue(!subject.isFinishing());
    }

    @Test
    public void withoutPermissionsTheAppSaysWhatItLacks() {
        // Nothing is granted, so setup ends with a notice dialog showing and no screen started.
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
    }
}

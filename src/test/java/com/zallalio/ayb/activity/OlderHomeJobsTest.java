/*
 * Tests of the older version's home side: the find tab's web page and its "App" JavaScript bridge
 * opening an event; an event popup set on the server; choosing a city from the home tab; and a
 * located city offered by a dialog. Two recursive helpers search a view tree. web returns the
 * first WebView it meets, checking each view before its children, or null. groups returns the
 * group count of the first ExpandableListView that has any groups, and the tests use it to count
 * the service groups the home tab lists.
 */
package com.zallalio.ayb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zallalio.ayb.App;
import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;
import com.zallalio.ayb.web.NativeJs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The older version's home side: the city, the located city, the find tab's events. */
@RunWith(RobolectricTestRunner.class)
public class OlderHomeJobsTest {

    /**
     * Returns the view itself when it is a WebView. Otherwise it searches the children in order,
     * depth first, and returns null when there is none.
     */
    private static WebView web(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = web(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void eventLinkOnTheFindTabsPageOpensTheEvent() throws Exception {
        SubjectActivity subject = OlderScreens.start().get();
        Screens.press(subject.findViewById(R.id.find));
        View content = subject.findViewById(R.id.content);
        // The find tab builds its WebView after the press, so the test waits until one exists and
        // is shown.
        assertTrue(Screens.waitFor(() -> web(content) != null && web(content).isShown(), 10));
        WebView find = web(content);
        assertEquals("https://m.homeservice.example/find", shadowOf(find).getLastLoadedUrl());
        ((NativeJs) shadowOf(find).getJavascriptInterface("App"))
                .openWeb("{\"action\":\"url\",\"url\":\"http://m.homeservice.example/event/12\",\"title\":\"春季大扫除\"}");
        FindEventActivity event = OlderScreens.next(subject, FindEventActivity.class).get();
        assertEquals("http://m.homeservice.example/event/12",
                shadowOf(web(event.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void eventSetAtTheServerPopsUpOverTheTabsAndOpensItsPage() throws Exception {
        // The ad is placed at events/dialog before the activity starts, so the tabs host finds it
        // on launch. The finally block removes it so other tests see no popup.
        OlderScreens.admin("POST", "ads", "pos=events/dialog&title=%E6%96%B0%E5%B9%B4%E7%89%B9%E6%83%A0"
                + "&url=http://m.homeservice.example/event/15");
        try {
            SubjectActivity subject = OlderScreens.start().get();
            assertTrue(Screens.waitFor(() -> subject.dialog != null && subject.dialog.isShowing(), 10));
            // The popup's layout is the first child of the dialog's content view. Pressing the
            // layout's first child must open EventActivity with the ad's title and URL.
            ViewGroup popup = (ViewGroup) ((ViewGroup) subject.dialog.findViewById(android.R.id.content)).getChildAt(0);
            Screens.press(popup.getChildAt(0));
            EventActivity event = OlderScreens.next(subject, EventActivity.class).get();
            assertTrue(OlderScreens.shows(event, "新年特惠"));
            assertEquals("http://m.homeservice.example/event/15",
                    shadowOf(web(event.getWindow().getDecorView())).getLastLoadedUrl());
        } finally {
            OlderScreens.admin("DELETE", "ads", null);
        }
    }

    /**
     * Returns 0 when no list is found. A list with no adapter or no groups also counts as 0, so
     * the search goes on past it to later lists in the tree.
     */
    private static int groups(View view) {
        if (view instanceof ExpandableListView) {
            ExpandableListAdapter adapter = ((ExpandableListView) view).getExpandableListAdapter();
            return adapter == null ? 0 : adapter.getGroupCount();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                int found = groups(((ViewGroup) view).getChildAt(i));
                if (found > 0) return found;
            }
        }
        return 0;
    }

    @Test
    public void cityChosenOnTheHomeTabShowsThatCitysServices() throws Exception {
        SubjectActivity subject = OlderScreens.start().get();
        View content = subject.findViewById(R.id.content);
        // 北京: cleaning and washing; 上海: cleaning only
        assertTrue(Screens.waitFor(() -> groups(content) == 2, 10));
        Screens.press(OlderScreens.find(content, "北京 ▾"));
        CityListSelectActivity cities = OlderScreens.next(subject, CityListSelectActivity.class).get();
        assertTrue(OlderScreens.shows(cities, "广州"));
        TextView shanghai = OlderScreens.find(cities.getWindow().getDecorView(), "上海");
        // Shanghai is clicked through its own TextView id, with no separate row id.
        OlderScreens.clickRow(shanghai, shanghai.getId());
        // the pick stays on the list until the user goes back
        cities.onBackPressed();
        assertTrue(cities.isFinishing());
        OlderScreens.result(subject, cities);
        // After the result, both the city label and the group count must change to Shanghai's
        // single group.
        assertTrue(Screens.waitFor(() -> OlderScreens.find(content, "上海 ▾") != null && groups(content) == 1, 10));
        assertTrue(OlderScreens.find(content, "日常保洁") != null);
    }

    @Test
    public void theLocatedServedCityIsOfferedAndTheHomeSwitchesToIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Location permission is granted and a last-known GPS fix is set, with the city and
        // address carried in its extras.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putString("city", "上海");
        extras.putString("address", "上海市黄浦区人民大道200号");
        fix.setExtras(extras);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Both fields are cleared so that waiting for App.location proves it was set during this
        // launch.
        App.currentCity = null;
        App.location = null;

        SubjectActivity subject = OlderScreens.start().get();
        assertTrue(Screens.waitFor(() -> App.location != null, 10));
        assertEquals("上海", App.currentCity);
        assertEquals(31.2304, App.location.getLatitude(), 0.0001);
        assertEquals("上海市黄浦区人民大道200号", App.location.getAddrStr());
        View content = subject.findViewById(R.id.content);
        // The home tab stays on the first city with two groups until the user accepts the switch.
        assertTrue(Screens.waitFor(() -> OlderScreens.find(content, "北京 ▾") != null && groups(content) == 2, 10));
        assertTrue(Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && OlderScreens.find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "当前定位城市为上海") != null, 10));
        // The dialog's positive button is labelled "switch", and pressing it must move the home
        // tab to Shanghai.
        Button change = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("切换", change.getText().toString());
        Screens.press(change);
        assertTrue(Screens.waitFor(() -> OlderScreens.find(content, "上海 ▾") != null && groups(content) == 1, 10));
        assertTrue(OlderScreens.find(content, "日常保洁") != null);
    }
}

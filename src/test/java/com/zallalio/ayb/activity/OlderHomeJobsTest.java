package com.zallalio.ayb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The older version's home side: the city, the located city, the find tab's events. */
@RunWith(RobolectricTestRunner.class)
public class OlderHomeJobsTest {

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
        subject.findViewById(R.id.find).performClick();
        View content = subject.findViewById(R.id.content);
        assertTrue(Screens.waitFor(() -> web(content) != null && web(content).isShown(), 10));
        WebView find = web(content);
        assertEquals("http://m.homeservice.example/find", shadowOf(find).getLastLoadedUrl());
        ((NativeJs) shadowOf(find).getJavascriptInterface("App"))
                .openWeb("{\"action\":\"url\",\"url\":\"http://m.homeservice.example/event/12\",\"title\":\"春季大扫除\"}");
        FindEventActivity event = OlderScreens.next(subject, FindEventActivity.class).get();
        assertEquals("http://m.homeservice.example/event/12",
                shadowOf(web(event.getWindow().getDecorView())).getLastLoadedUrl());
    }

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
        OlderScreens.find(content, "北京 ▾").performClick();
        CityListSelectActivity cities = OlderScreens.next(subject, CityListSelectActivity.class).get();
        assertTrue(OlderScreens.shows(cities, "广州"));
        TextView shanghai = OlderScreens.find(cities.getWindow().getDecorView(), "上海");
        OlderScreens.clickRow(shanghai, shanghai.getId());
        // the pick stays on the list until the user goes back
        cities.onBackPressed();
        assertTrue(cities.isFinishing());
        OlderScreens.result(subject, cities);
        assertTrue(Screens.waitFor(() -> OlderScreens.find(content, "上海 ▾") != null && groups(content) == 1, 10));
        assertTrue(OlderScreens.find(content, "日常保洁") != null);
    }

    /** The host's geocoder, answering the address the test gives for any fix. */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        static List<Address> addresses = new ArrayList<>();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }

    @Test
    @Config(shadows = HostGeocoder.class)
    public void theHostsLastKnownLocationGivesTheLocatedCity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality("杭州市");
        address.setAddressLine(0, "浙江省杭州市西湖区湖滨路");
        HostGeocoder.addresses = Collections.singletonList(address);
        App.currentCity = null;
        App.location = null;

        OlderScreens.start();
        assertTrue(Screens.waitFor(() -> App.location != null, 10));
        assertEquals("杭州市", App.currentCity);
        assertEquals(30.2741, App.location.getLatitude(), 0.0001);
        assertEquals("浙江省杭州市西湖区湖滨路", App.location.getAddrStr());
    }
}

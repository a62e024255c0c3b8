/*
 * Tests choosing the city from the home tab's city label using the device's location. The test
 * fakes an enabled network provider whose last fix carries the city name and code in its extras,
 * then opens the city list and waits for the located city to appear. With coarse location denied,
 * tapping the city shows a dialog and the list stays open. Once the permission is granted, the
 * same tap closes the list, and the home tab reloads with that city's modules and label. Before
 * and after each test, the location singleton's private client is cleared by reflection so that
 * each test builds a new one for its own application.
 */
package com.zallalio.ayb.view.activity;

import static com.zallalio.ayb.view.activity.DiscoverScreens.next;
import static com.zallalio.ayb.view.activity.DiscoverScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Choosing the city: from the home tab's city label, by the list or by where the user is. */
@RunWith(RobolectricTestRunner.class)
public class PlatformCityTest {

    @After
    public void closeScreens() {
        DiscoverScreens.closeAll();
    }

    /**
     * The app's location client lives as long as the process; one made for another test's
     * application would ask that application's host.
     */
    @Before
    @After
    public void forgetLocationClient() throws Exception {
        // The field is private, so it is reached by reflection and made accessible before being
        // set.
        java.lang.reflect.Field client = com.zallalio.ayb.lib.location.LocationManager.class.getDeclaredField("client");
        client.setAccessible(true);
        // Setting the field to null on the shared instance means the next use creates a client for
        // the current application.
        client.set(com.zallalio.ayb.lib.location.LocationManager.getInstance(), null);
    }

    @Test
    public void theLocatedCityIsOfferedOnceLocationIsAllowedAndTheHomeTabReloadsForIt() throws Exception {
        LocationManager locations = (LocationManager) DiscoverScreens.app().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        here.setTime(System.currentTimeMillis());
        // The extras carry the city name and code that the city list is expected to show as the
        // located city.
        Bundle city = new Bundle();
        city.putString("city", "上海");
        city.putString("cityCode", "2");
        here.setExtras(city);
        // The provider is enabled and given this fix so the shadow location manager returns it as
        // the last known network location.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        SubjectActivity home = DiscoverScreens.home(0);
        // Laundry is on the home tab before the city changes. Its absence after the reload shows
        // that the tab was rebuilt for the new city.
        assertTrue(Screens.waitFor(() -> shows(home, "洗衣洗护"), 5));
        Screens.press(home.findViewById(R.id.title_home).findViewById(R.id.tv_home_city));
        CityListActivity cities = next(CityListActivity.class);
        TextView located = cities.findViewById(R.id.btnLocation);
        assertTrue(Screens.waitFor(() -> "上海".equals(located.getText().toString()), 10));

        // Location not allowed: the list says so and stays.
        shadowOf(DiscoverScreens.app()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Screens.press(located);
        // The condition never holds, so this waits out its whole limit, giving the refusal time to
        // show its dialog.
        Screens.waitFor(() -> false, 1);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice != null && notice.isShowing());
        assertFalse(cities.isFinishing());
        // The notice is closed before the permission is granted and the city is tapped again.
        notice.dismiss();

        shadowOf(DiscoverScreens.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Screens.press(located);
        // With the permission granted, the tap on the located city closes the list.
        assertTrue(Screens.waitFor(cities::isFinishing, 5));
        // Shanghai's modules: no laundry there.
        assertTrue(Screens.waitFor(() -> shows(home, "家电清洗") && !shows(home, "洗衣洗护"), 10));
        assertEquals("上海", ((TextView) home.findViewById(R.id.title_home).findViewById(R.id.tv_home_city)).getText().toString());
    }
}

// Stand-in for the Baidu location SDK's LocationClient: on start it reports the host's last known
// location (android.location), or null when there is none. The fix's city, Baidu city code and
// address come from the location's extras ("city", "cityCode", "address") where the host gives
// them, the city and address else from the host's geocoder.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Answers once, on the main thread, like the SDK's callback after a start.
     */
    public void start() {
        final BDLocation location = locate();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    /**
     * Drops an answer not yet delivered.
     */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    private BDLocation locate() {
        Location best = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return null;
            }
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        if (best == null) {
            return null;
        }
        String city = best.getExtras() != null ? best.getExtras().getString("city") : null;
        String cityCode = best.getExtras() != null ? best.getExtras().getString("cityCode") : null;
        String addrStr = best.getExtras() != null ? best.getExtras().getString("address") : null;
        try {
            if (Geocoder.isPresent()) {
                List<Address> addresses = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    city = city != null ? city : address.getLocality();
                    addrStr = addrStr != null ? addrStr
                            : address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
                }
            }
        } catch (Exception e) {
            // no address for this fix
        }
        return new BDLocation(best.getLatitude(), best.getLongitude(), best.getAccuracy(), city, cityCode, addrStr);
    }
}

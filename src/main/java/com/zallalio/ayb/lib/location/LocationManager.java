/*
 * Shares one location client and passes each fix to every registered listener; separately, it
 * turns coordinates into a street address. The client is made lazily on the first add, registered
 * once with this object as its listener, and started on every add. stop() halts the client without
 * dropping listeners. Address lookups run on their own thread and report back through a
 * main-thread handler.
 */
package com.zallalio.ayb.lib.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.zallalio.ayb.app.AybApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位
 * <p/>
 * One location client for the whole app. Adding a listener starts a location; every listener
 * hears each fix (null when there is none) until it removes itself, which listeners here do on
 * their first fix.
 */
public class LocationManager implements BDLocationListener {

    private static class SingletonHolder {
        private static LocationManager instance = new LocationManager();
    }

    public static LocationManager getInstance() {
        return SingletonHolder.instance;
    }

    private final List<LocationListener> listeners = new ArrayList<LocationListener>();
    /**
     * Bound to the main looper, so address callbacks run on the UI thread whatever thread called
     * reverseGeocode.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClient client;

    private LocationManager() {
    }

    private LocationClient getClient() {
        // Creating the client only once keeps this object registered a single time, so each fix is
        // passed on once.
        if (client == null) {
            client = new LocationClient(AybApplication.getAppContext());
            client.registerLocationListener(this);
        }
        return client;
    }

    /**
     * Adds the listener and starts a location.
     */
    public void requestLocation(LocationListener listener) {
        addListener(listener);
    }

    public void addListener(LocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        // Runs even when the listener is null or already present, so a repeated request calls
        // start again.
        getClient().start();
    }

    public void removeListener(LocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * 停止定位：还没送到的结果不再送出
     */
    public void stop() {
        if (client != null) {
            client.stop();
        }
    }

    /**
     * 由经纬度查地址。地址在主线程送回，查不到时为null。
     */
    public void reverseGeocode(final double lat, final double lng, final AddressCallback callback) {
        final Context context = AybApplication.getAppContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String address = null;
                try {
                    if (context != null && Geocoder.isPresent()) {
                        // Asks for at most one match. Any exception, a missing geocoder or
                        // context, or an address without lines leaves the result null.
                        List<Address> addresses = new Geocoder(context).getFromLocation(lat, lng, 1);
                        if (addresses != null && !addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0) {
                            address = addresses.get(0).getAddressLine(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String result = address;
                // The result is posted back even when null, so a non-null callback hears once per
                // lookup.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onAddressResolved(result);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A listener may remove itself while it is told, so a copy is walked.
        for (LocationListener listener : new ArrayList<LocationListener>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    @Override
    public void onReceivePoi(BDLocation location) {
    }

    public interface LocationListener {
        void onReceiveLocation(BDLocation location);
    }

    public interface AddressCallback {
        void onAddressResolved(String address);
    }
}

/*
 * Thin front for the shared LocationManager. Each method forwards to it, and both nested
 * interfaces extend its listener type, so either kind can be registered.
 */
package com.zallalio.ayb.lib.location;

/**
 * 定位，经由LocationManager
 */
public class LocationHelper {

    private static class SingletonHolder {
        private static LocationHelper instance = new LocationHelper();
    }

    public static LocationHelper getInstance() {
        return SingletonHolder.instance;
    }

    private LocationHelper() {
    }

    /**
     * Adds the callback and starts a location.
     */
    public void addCallback(LocationCallback callback) {
        // Also starts the location client on each call, even for a callback that is already
        // registered.
        LocationManager.getInstance().addListener(callback);
    }

    public void removeCallback(LocationCallback callback) {
        LocationManager.getInstance().removeListener(callback);
    }

    public void requestLocation(OnLocationListener listener) {
        LocationManager.getInstance().requestLocation(listener);
    }

    public void removeListener(OnLocationListener listener) {
        LocationManager.getInstance().removeListener(listener);
    }

    public void stop() {
        // Stops the client but keeps registered callbacks; the next add starts it again.
        LocationManager.getInstance().stop();
    }

    public interface LocationCallback extends LocationManager.LocationListener {
    }

    public interface OnLocationListener extends LocationManager.LocationListener {
    }
}

// Stand-in for the Baidu map SDK's BaiduMap: draws no map and no frame; it reports loaded once its
// view is on screen.
package com.baidu.mapapi.map;

import javax.microedition.khronos.opengles.GL10;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private OnMapLoadedCallback onMapLoadedCallback;
    private boolean loaded;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapDrawFrameCallback {
        void onMapDrawFrame(GL10 gl, MapStatus status);
    }

    BaiduMap() {
    }

    public void setMapType(int mapType) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        this.onMapLoadedCallback = callback;
    }

    /**
     * The callback is dropped and never runs, unlike the Baidu SDK, which calls it on each drawn
     * frame.
     */
    public void setOnMapDrawFrameCallback(OnMapDrawFrameCallback callback) {
    }

    void onLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (onMapLoadedCallback != null) {
            onMapLoadedCallback.onMapLoaded();
        }
    }
}

/*
 * Picks an address for a new house on a Baidu map. init binds two lists, one for nearby places and
 * one for keyword search results, and sets up the map, the reverse geocoder and the POI search.
 * Once the map loads, one location fix is requested. When it arrives, the map centres on it and a
 * frame callback is installed; from then on each drawn frame reverse-geocodes the map centre to
 * refresh the nearby list. Choosing a nearby place or a search result stores it in
 * selectedPoiInfo, which showHouseEditActivity requires. A HouseEvent closes the screen.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zallalio.ayb.lib.location.LocationHelper;
import com.zallalio.ayb.model.bean.event.HouseEvent;
import com.zallalio.ayb.presenter.adapter.HouseNearAdapter;
import com.zallalio.ayb.presenter.adapter.HousePoiAdapter;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.util.AppConfigUtils;
import com.zallalio.ayb.view.HouseAddView;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import javax.microedition.khronos.opengles.GL10;

public class HouseAddPresenter extends BasePresenter implements LocationHelper.OnLocationListener,
        BaiduMap.OnMapDrawFrameCallback, BaiduMap.OnMapLoadedCallback, OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {

    private HouseAddView houseAddView;

    private HouseNearAdapter houseNearAdapter;
    private HousePoiAdapter housePoiAdapter;

    private MapView mapView;
    private BaiduMap baiduMap;

    private GeoCoder mGeoCoder;
    private PoiSearch mPoiSearch;

    /**
     * The last place picked from either list; while it is null, showHouseEditActivity only shows a
     * toast.
     */
    private PoiInfo selectedPoiInfo;

    public HouseAddPresenter(PresenterDisplay display, HouseAddView houseAddView) {
        super(display);
        this.houseAddView = houseAddView;
    }

    @Override
    public void init(Intent intent) {
        registerEventBus();
        houseNearAdapter = new HouseNearAdapter();
        housePoiAdapter = new HousePoiAdapter();
        houseAddView.setNearAdapter(houseNearAdapter);
        houseAddView.setPoiAdapter(housePoiAdapter);
        initMap();
    }

    @Override
    public void destroy() {
        unregisterEventBus();
        // destroy needs init to have run, since mapView, mGeoCoder and mPoiSearch are set only in
        // initMap.
        LocationHelper.getInstance().removeListener(this);
        LocationHelper.getInstance().stop();
        mapView.onDestroy();
        mGeoCoder.destroy();
        mPoiSearch.destroy();
    }

    private void initMap() {
        mapView = houseAddView.getMapView();
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Lets the position marker passed in onReceiveLocation through setMyLocationData appear on
        // the map.
        baiduMap.setMyLocationEnabled(true);
        // Location is requested from this callback, so nothing is located until the map has
        // loaded.
        baiduMap.setOnMapLoadedCallback(this);
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(this);
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
    }

    private void move(LatLng latLng) {
        // Zoom level 18 is used both for the location fix and for places picked from either list.
        MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(latLng).zoom(18).build()
        );
        baiduMap.animateMapStatus(u);
    }

    public void reverseGeoCode(LatLng latLng) {
        ReverseGeoCodeOption rOption = new ReverseGeoCodeOption();
        rOption.location(latLng);
        mGeoCoder.reverseGeoCode(rOption);
    }

    public void requestPoi(String name) {
        PoiCitySearchOption poiCitySearchOption = new PoiCitySearchOption();
        // The city comes from the app's current city config, so the search runs inside that city.
        poiCitySearchOption.keyword(name).city(AppConfigUtils.getCurrentCity().getName());
        mPoiSearch.searchInCity(poiCitySearchOption);
        // Empty text clears and hides the result list. Text equal to the picked place's name also
        // hides it, so the list stays closed while the field shows that name.
        if (TextUtils.isEmpty(name)) {
            housePoiAdapter.setPoiResult((PoiResult) null);
            houseAddView.setPoiVisibility(View.GONE);
        } else {
            if (selectedPoiInfo != null && name.equals(selectedPoiInfo.name)) {
                houseAddView.setPoiVisibility(View.GONE);
            } else {
                houseAddView.setPoiVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onMapLoaded() {
        LocationHelper.getInstance().requestLocation(this);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Only one fix is used: the listener is removed and locating stopped as soon as a result
        // arrives.
        LocationHelper.getInstance().removeListener(this);
        LocationHelper.getInstance().stop();
        // The frame callback is installed even when locating fails, so the nearby list follows the
        // map centre in both cases.
        baiduMap.setOnMapDrawFrameCallback(this);
        // A null result or an empty city code counts as a failed fix, and the map is left where it
        // is.
        if (bdLocation == null || TextUtils.isEmpty(bdLocation.getCityCode())) {
            display.showToast("定位失败");
        } else {
            double lat = bdLocation.getLatitude();
            double lng = bdLocation.getLongitude();
            LatLng latLng = new LatLng(lat, lng);
            MyLocationData.Builder locBuilder = new MyLocationData.Builder();
            locBuilder.latitude(lat);
            locBuilder.longitude(lng);
            locBuilder.accuracy(bdLocation.getRadius());
            MyLocationData locData = locBuilder.build();
            baiduMap.setMyLocationData(locData);
            move(latLng);
        }
    }

    @Override
    public void onMapDrawFrame(GL10 gl, MapStatus status) {
        // Runs for every drawn frame; each frame whose status has a target starts a reverse
        // geocode of the map centre.
        if (status != null && status.target != null) {
            reverseGeoCode(status.target);
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // The nearby list is rebuilt from each reverse geocode result of the map centre.
        houseNearAdapter.setReverseGeoCodeResult(result);
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        housePoiAdapter.setPoiResult(result);
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }

    public void onNearItemClick(int position) {
        // Position indexes the nearby adapter's places; a nearby pick centres the map and opens
        // the edit screen at once.
        selectedPoiInfo = houseNearAdapter.getPoiInfo(position);
        houseAddView.setHouseText(selectedPoiInfo.name);
        move(selectedPoiInfo.location);
        showHouseEditActivity();
    }

    public void onPoiItemClick(int position) {
        // A search pick closes the keyboard and clears the nearby list but does not open the edit
        // screen; that waits for showHouseEditActivity.
        display.hideSoftInput();
        selectedPoiInfo = housePoiAdapter.getPoiInfo(position);
        houseAddView.setHouseText(selectedPoiInfo.name);
        houseNearAdapter.setReverseGeoCodeResult((ReverseGeoCodeResult) null);
        move(selectedPoiInfo.location);
    }

    public void showHouseEditActivity() {
        if (selectedPoiInfo != null) {
            display.showHouseEditActivity(selectedPoiInfo);
        } else {
            display.showToast("请选择地址");
        }
    }

    /**
     * Any HouseEvent finishes this screen.
     */
    public void onEventMainThread(HouseEvent event) {
        display.finish();
    }
}

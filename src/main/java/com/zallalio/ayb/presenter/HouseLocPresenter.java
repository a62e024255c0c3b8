/*
 * Runs the map screen for choosing a house address. init puts two list adapters into the view and
 * sets up the map, a reverse geocoder and a POI search, and each of these reports back to this
 * presenter. Once the map has loaded, the presenter waits for one location fix, stops locating and
 * centres the map there. From then on it reverse-geocodes the map centre on every drawn frame to
 * fill the nearby list, while keyword searches in the current city fill the second list. Picking a
 * nearby place opens the house edit page with it, and a HouseEvent on the event bus closes the
 * screen.
 */
package com.zallalio.ayb.presenter;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zallalio.ayb.lib.location.LocationManager;
import com.zallalio.ayb.model.bean.dto.HouseDto;
import com.zallalio.ayb.model.bean.event.HouseEvent;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.HouseNearAdapter;
import com.zallalio.ayb.presenter.adapter.HousePoiAdapter;
import com.zallalio.ayb.util.PermissionChecker;
import com.zallalio.ayb.model.UserSession;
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

/**
 * 添加房屋的地址搜索和展示
 */

public class HouseLocPresenter extends BasePresenter implements LocationManager.LocationListener,
        BaiduMap.OnMapDrawFrameCallback, BaiduMap.OnMapLoadedCallback,
        OnGetGeoCoderResultListener,OnGetPoiSearchResultListener{

    private HouseAddView houseAddView;
    private BaiduMap baiduMap;
    private MapView mapView;
    private GeoCoder mGeoCoder;
    private PoiSearch mPoiSearch;

    private HouseNearAdapter houseNearAdapter;
    private HousePoiAdapter housePoiAdapter;

    /**
     * Place the user last picked from either list, null until a click. It gates
     * showHouseEditActivity and decides in requestPoi whether the search list is hidden.
     */
    private PoiInfo selectedPoiInfo;

    public HouseLocPresenter(PresenterDisplay display, HouseAddView houseAddView){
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
        LocationManager.getInstance().removeListener(this);
        LocationManager.getInstance().stop();
        // mapView, mGeoCoder and mPoiSearch are only assigned in initMap, so destroy relies on
        // init having run first.
        mapView.onDestroy();
        mGeoCoder.destroy();
        mPoiSearch.destroy();
    }


    /**
     * 初始化地图
     */
    private void initMap() {
        mapView = houseAddView.getMapView();
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMyLocationEnabled(true);
        // Location updates are only subscribed in onMapLoaded, so the first fix never arrives
        // before the map can show it.
        baiduMap.setOnMapLoadedCallback(this);

        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(this);

        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
    }


    /**
     * 移动到某点
     */
    private void move(LatLng ll){
        // Every move uses a fixed zoom of 18, so the map ends at that level whatever the user had
        // zoomed to.
        MapStatusUpdate u = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder()
                        .target(ll)
                        .zoom(18.0f)
                        .build());
        baiduMap.animateMapStatus(u);
    }

    /**
     * 逆地理编码
     */
    public void reverseGeoCode(LatLng latLng){
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(latLng);
        mGeoCoder.reverseGeoCode(option);
    }

    /**
     * POI检索
     */
    public void requestPoi(String poiName){
        PoiCitySearchOption option = new PoiCitySearchOption();
        // The search is scoped by name to UserSession's current city.
        option.keyword(poiName).city(UserSession.getCurrentCity().getName());
        mPoiSearch.searchInCity(option);
        // An empty keyword clears and hides the list. A keyword that differs from the chosen
        // place's name shows it. A keyword equal to that name, e.g. "X" just after "X" was picked,
        // keeps it hidden.
        if (TextUtils.isEmpty(poiName)){
            housePoiAdapter.updateResult(null);
            houseAddView.setPoiVisibility(View.GONE);
        }else if (selectedPoiInfo == null || !poiName.equals(selectedPoiInfo.name)){
            houseAddView.setPoiVisibility(View.VISIBLE);
        }else {
            houseAddView.setPoiVisibility(View.GONE);
        }
    }

    @Override
    public void onMapLoaded() {
        // Registered here rather than in init, so location results start only after the map is
        // ready; onReceiveLocation removes it again after the first result.
        LocationManager.getInstance().addListener(this);
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Only one fix is wanted, so the listener is removed and locating is stopped before
        // anything else.
        LocationManager.getInstance().removeListener(this);
        LocationManager.getInstance().stop();
        // The draw-frame callback is set before the validity check, so reverse-geocoding of the
        // centre starts even when locating failed.
        baiduMap.setOnMapDrawFrameCallback(this);
        if (location == null || TextUtils.isEmpty(location.getCityCode())) {
            display.showToast("定位失败");
        }else {
            // Missing fine-location permission only raises a toast; the fix received is still used
            // below.
            if (!PermissionChecker.getInstance().hasPermission(display.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)){
                display.showToast("请到设置中开启定位权限");
            }
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            LatLng ll = new LatLng(latitude, longitude);
            MyLocationData.Builder builder = new MyLocationData.Builder();
            builder.latitude(latitude).longitude(longitude).
                    accuracy(location.getRadius()).build();
            // Feeds the my-location layer enabled in initMap, using the fix radius as its
            // accuracy.
            baiduMap.setMyLocationData(builder.build());
            move(ll);
        }
    }

    @Override
    public void onMapDrawFrame(GL10 gl, MapStatus mapStatus) {
        // Called for each drawn frame, including during the animation started by move. Each call
        // sends one reverse-geocode request for the current centre, and its result replaces the
        // nearby list.
        if (mapStatus != null && mapStatus.target != null){
            reverseGeoCode(mapStatus.target);
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        houseNearAdapter.updateResult(reverseGeoCodeResult);
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        housePoiAdapter.updateResult(poiResult);
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    /**
     * 点击选择地址，即房屋地址
     */
    public void onNearItemClick(int position){
        // Selecting from the nearby list goes straight on to the edit page, unlike onPoiItemClick.
        selectedPoiInfo = houseNearAdapter.getPoiInfo(position);
        houseAddView.setHouseText(selectedPoiInfo.name);
        move(selectedPoiInfo.location);
        showHouseEditActivity();
    }

    /**
     * 点击搜索结果中的地址
     */
    public void onPoiItemClick(int position){
        display.hideKeyboard();
        selectedPoiInfo = housePoiAdapter.getPoiInfo(position);
        houseAddView.setHouseText(selectedPoiInfo.name);
        // The nearby list is cleared before moving because the camera move redraws frames, and the
        // reverse geocoding in onMapDrawFrame refills it for the new centre.
        houseNearAdapter.updateResult(null);
        move(selectedPoiInfo.location);
    }

    /**
     * 根据当前选定地址，显示房屋编辑页面
     */
    public void showHouseEditActivity(){
        if (selectedPoiInfo != null){
            Intent intent = new Intent();
            // Everything the edit page gets about the place travels in this HouseDto under the
            // "houseinfo" key.
            HouseDto houseDto = new HouseDto();
            houseDto.setNameAddr(selectedPoiInfo.name);
            houseDto.setCityName(selectedPoiInfo.city);
            houseDto.setSvcAddr(selectedPoiInfo.address);
            houseDto.setLat(selectedPoiInfo.location.latitude);
            houseDto.setLng(selectedPoiInfo.location.longitude);

            intent.putExtra("houseinfo",houseDto);

            display.navigate(intent);
        }else {
            display.showToast("请选择地址");
        }
    }

    /**
     * 添加房产成功，关闭界面
     */
    public void onEventMainThread(HouseEvent event){
        // Delivery depends on registerEventBus in init; destroy unregisters it.
        display.finish();
    }
}

/*
 * Drives a city picker screen. init reads two intent flags, binds the full-list and hot-city
 * adapters to the view, and starts loadData. The lists are only filled when a CityListEvent
 * reaches onEventMainThread, which reads UserSession.getCities(), rebuilds both lists and the
 * letter index, then asks LocationManager for a fix. onReceiveLocation updates the location row
 * and reports the coordinates through CityModel. Picks from the list, the hot cities, the location
 * row and the close button set mCityDto and go through changeCity, which posts events and finishes
 * the screen; destroy releases the event bus, model callback and location listener.
 */
package com.zallalio.ayb.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.CityLocator;
import com.zallalio.ayb.util.AppCache;
import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.lib.location.LocationManager;
import com.zallalio.ayb.model.CityModel;
import com.zallalio.ayb.model.bean.dto.CityDto;
import com.zallalio.ayb.model.bean.event.CityListEvent;
import com.zallalio.ayb.model.bean.shell.CitiesShell;
import com.zallalio.ayb.model.bean.shell.CityShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.CityListAdapter;
import com.zallalio.ayb.presenter.adapter.HotCityAdapter;
import com.zallalio.ayb.view.CityListView;
import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class CityListPresenter extends BasePresenter implements
        LocationManager.LocationListener, CityModel.CityListCallback {

    /**
     * Index key for the hot-city block; it goes first in mIndexMap, and scrollTo maps it straight
     * to position 0.
     */
    private final static String hotCityIndex = "#";

    private final CityListView cityListView;
    /**
     * Taken from the intent with a default of false; when it is false at destroy, a no-city-cache
     * event is posted.
     */
    private boolean hasCacheCity;
    /**
     * Starts from the intent with a default of true and is recomputed on every CityListEvent;
     * clickSelectCity and leftCloseClick branch on it.
     */
    private boolean isOpenCurrentCity;
    private List<CityShell> mTotalList;
    private CityListAdapter mCityAdapter;
    private HotCityAdapter mHotCityAdapter;
    private List<CityShell> mHotCityList = new ArrayList<>();
    /**
     * Insertion order is the order of the side index: "#" comes first when hot cities exist, then
     * each letter in the order it first appears in mTotalList, mapped to that first position.
     */
    private final Map<String, Integer> mIndexMap = new LinkedHashMap<>();

    private final CityModel cityModel;

    /**
     * City to switch to; changeCity does nothing while it is null.
     */
    private CityDto mCityDto;

    /**
     * Last result from onReceiveLocation, stored even when it is null.
     */
    private BDLocation mLocation;

    public CityListPresenter(PresenterDisplay display, CityListView cityListView) {
        super(display);
        this.cityListView = cityListView;
        this.cityModel = new CityModel();
    }

    @Override
    public void init(Intent intent) {
        // Registered before loadData so that events posted while loading can reach
        // onEventMainThread.
        registerEventBus();
        hasCacheCity = intent.getBooleanExtra("hasCacheCity", false);
        isOpenCurrentCity = intent.getBooleanExtra("isOpenCurrentCity", true);
        this.cityModel.setCityListCallback(this);

        setSelectCity();
        setSelectCityOpenStatus();

        // The adapters are given these exact list instances, and onEventMainThread later clears
        // and refills them in place rather than replacing them, so the adapters see the new data.
        mTotalList = new ArrayList<>();
        mHotCityList = new ArrayList<>();
        mCityAdapter = new CityListAdapter(display.getContext(), mTotalList);
        mHotCityAdapter = new HotCityAdapter(mHotCityList);
        // The location row shows the in-progress text and stays unclickable until
        // onReceiveLocation enables it; clickLocationButton also reads this text as its state.
        cityListView.setLocationText(display.getString(R.string.location_ing));
        cityListView.setLocationClickable(false);
        cityListView.setCityAdapter((StickyListHeadersAdapter) mCityAdapter);
        cityListView.setHotCityAdapter(mHotCityAdapter);
        // 加载数据
        loadData();
    }

    @Override
    public void destroy() {
        if (!hasCacheCity) {
            EventTracker.postNoCityCache();
        }
        // Teardown mirrors init: the bus registration, the model callback and the location
        // listener are all released so no late result reaches this presenter.
        unregisterEventBus();
        this.cityModel.setCityListCallback(null);
        stopLocation();
    }

    private void setSelectCity() {
        if (UserSession.getCurrentCity() != null) {
            this.cityListView.showSelectedCity(UserSession.getCurrentCity().getName());
        } else {
            this.cityListView.showSelectedCity("");
        }
    }

    private void setSelectCityOpenStatus() {
        if (isOpenCurrentCity) {
            this.cityListView.setCurrentUnopenedVisibility(View.GONE);
        } else {
            this.cityListView.setCurrentUnopenedVisibility(View.VISIBLE);
        }
    }

    public void loadData() {
        // Loading stays visible until getCityListSuc, getCityListFailed or onEventMainThread hides
        // it.
        cityListView.setReloadVisibility(View.GONE);
        display.showLoading();

        // The city list is requested only when AppCache.getInstance().getCityList() is null.
        if (AppCache.getInstance().getCityList() == null) {
            this.cityModel.requestCityList();
        } else {
            EventTracker.postCityList();
        }
    }

    /**
     * This only hides the loading state. onEventMainThread fills the list from UserSession.getCities().
     */
    @Override
    public void getCityListSuc(CitiesShell citiesShell) {
        display.hideLoading();
    }

    @Override
    public void getCityListFailed(String errorMsg) {
        // Shows the error layout and message; reload runs loadData again from here.
        cityListView.showErrorLayout();
        display.showToast(errorMsg);
        display.hideLoading();
    }

    public void onItemClick(Object item) {
        // Clicks on anything other than a CityShell with a non-null city are ignored.
        if (item == null || !(item instanceof CityShell)) {
            return;
        }
        CityShell city = (CityShell) item;
        if (city.city == null) {
            return;
        }

        mCityDto = city.city;
        changeCity();
    }

    public void clickSelectCity() {
        // Closes with the session's current city only when that city is open; mCityDto is not
        // touched, so no city-changed event is posted here.
        if (isOpenCurrentCity) {
            display.finish();
            EventTracker.chooseCity(UserSession.getCurrentCity());
        } else {
            display.showToastRes(R.string.tips_re_choose_other_city);
        }
    }

    public void clickLocationButton() {
        // The displayed text acts as state: while it equals the in-progress string, a request is
        // running and the click is ignored.
        if (!StringUtils.isEqual(display.getString(R.string.location_ing), this.cityListView.getLocationText())) {

            // With a stored fix and no failure text, the fix is converted, and a null CityDto
            // means CityLocator could not map it, so the user is asked to choose another city.
            // Otherwise a new request starts and the text goes back to in-progress.
            if (mLocation != null && !StringUtils.isEqual(display.getString(R.string.location_fail), this.cityListView.getLocationText())) {
                CityDto cityDto = CityLocator.toCityDto(mLocation);
                if (cityDto != null) {
                    mCityDto = cityDto;
                    changeCity();
                } else {
                    display.showToastRes(R.string.tips_re_choose_other_city);
                }
            } else {
                requestLocation();
                cityListView.setLocationText(display.getString(R.string.location_ing));
            }
        }
    }

    public boolean checkLocationPermission() {

        // The result is asynchronous: on grant the location click is replayed, and on denial one
        // of two dialogs follows. The method itself always returns false.
        com.yanzhenjie.permission.AndPermission.with(display.getActivity()).permission("android.permission.ACCESS_COARSE_LOCATION").onGranted(new com.yanzhenjie.permission.Action() {

            @Override
            public void onAction(List<String> permissions) {
                clickLocationButton();
            }

        }).onDenied(new com.yanzhenjie.permission.Action() {

            @Override
            public void onAction(List<String> permissions) {
                // 用户勾选了不再提示并且拒绝了权限，那么提示用户到设置中授权。
                if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(display.getActivity(), new String[]{"android.permission.ACCESS_COARSE_LOCATION"})) {
                    display.showDialog("安全提示", "家务通APP缺少【定位】权限，若使用定位功能请到设置中完成授权", "知道了", "", true, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, null);

                } else {
                    display.showDialog("安全提示", "若要使用定位功能，需要您开通授权", "开通", "取消", true, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            checkLocationPermission();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        }).start();
        return false;
    }

    public void clickHotCity(int position) {
        // Positions past the end and null entries are ignored; a shell whose city is null sets
        // mCityDto to null, so changeCity then does nothing.
        if (this.mHotCityList == null || this.mHotCityList.size() <= position
                || this.mHotCityList.get(position) == null) {
            return;
        }
        CityShell ch = this.mHotCityList.get(position);
        mCityDto = ch.city;
        changeCity();
    }

    private void changeCity() {
        // chooseCity is posted before postCityChanged, then the screen closes.
        if (mCityDto != null) {
            EventTracker.chooseCity(mCityDto);
            EventTracker.postCityChanged();
            display.finish();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Stopped first so that each request yields one result.
        stopLocation();
        this.mLocation = location;
        this.cityListView.setLocationClickable(true);
        // Three outcomes: no location or an empty city shows the failure text; a city CityLocator
        // cannot map shows its raw name with the unopened icon; a mapped city shows the mapped
        // name.
        if (location == null || TextUtils.isEmpty(location.getCity())) {
            this.cityListView.setLocationText(this.display.getContext().getResources().getString(R.string.location_fail));
            this.cityListView.setUnopenedIconVisibility(View.GONE);
        } else {
            CityDto location_city = CityLocator.toCityDto(location);
            if (location_city == null) {
                this.cityListView.setLocationText(location.getCity());
                this.cityListView.setUnopenedIconVisibility(View.VISIBLE);
            } else {
                this.cityListView.setLocationText(location_city.getName());
                this.cityListView.setUnopenedIconVisibility(View.GONE);
            }
        }
        // Coordinates are reported whenever a location object arrived, even if its city is empty.
        if (location != null) {
            // 更新用户当前城市
            this.cityModel.reportLocation(location.getLatitude(), location.getLongitude(), location.getCity(), UserSession.getUserId());
        }
    }

    public void onEventMainThread(CityListEvent event) {
        CitiesShell cities = UserSession.getCities();

        // All three collections are cleared first so that a repeated event does not duplicate rows
        // or index keys.
        cityListView.hideErrorLayouts();
        mHotCityList.clear();
        mTotalList.clear();
        mIndexMap.clear();
        if (cities == null || cities.hotCities == null || cities.hotCities.size() <= 0) {
            cityListView.setHotCityVisibility(View.GONE);
        } else {
            cityListView.setHotCityVisibility(View.VISIBLE);
            mHotCityList.addAll(cities.hotCities);
            mHotCityAdapter.setCities(mHotCityList);
            mHotCityAdapter.notifyDataSetChanged();
            mIndexMap.put(hotCityIndex, 0);
        }

        // Example: all cities with first letters A, A, B plus some hot cities give mIndexMap
        // {"#":0, "A":0, "B":2} and the index bar "#", "A", "B".
        if (cities != null && cities.allCities != null && cities.allCities.size() > 0) {
            mTotalList.addAll(cities.allCities);
            mCityAdapter.notifyDataSetChanged();
            mCityAdapter.setCities(mTotalList);
            mIndexMap.putAll(getIndexMap(mTotalList));
        }

        String currentCity = UserSession.getCity();
        // True when there is no current city or when CityLocator.isCityOpen accepts it. This decides
        // whether clickSelectCity can close with that city.
        isOpenCurrentCity = StringUtils.isEmpty(currentCity) ? true : CityLocator.isCityOpen(currentCity) ? true : false;
        setSelectCityOpenStatus();

        String[] index = getIndex(mIndexMap);
        cityListView.setIndexes(index);

        // A location request starts after every list load, so each event also refreshes the
        // location row.
        requestLocation();

        display.hideLoading();
    }

    public void scrollTo(String key) {
        // 右侧索引点击后滚动到对应的位置
        if (hotCityIndex.equals(key)) {
            // "#" scrolls to the top with no header offset; any other key scrolls to the first row
            // of that letter as stored in mIndexMap.
            cityListView.scrollToPosition(0);
        } else {
            int position = mIndexMap.get(key);
            cityListView.scrollToPositionWithHeader(position);
        }
    }

    /**
     * Returns null for a null or empty list, though onEventMainThread only calls it with a
     * non-empty one. Only the first position of each key is kept, and entries without a city get
     * the key "".
     */
    private Map<String, Integer> getIndexMap(List<CityShell> list) {
        Map<String, Integer> map =
                null;
        if (list != null && !list.isEmpty()) {
            map = new LinkedHashMap<>();
            int length = list.size();
            for (int i = 0; i < length; i++) {
                String index = "";
                if (list.get(i) != null && list.get(i).city != null) {
                    index = getIndexFromCity(list.get(i).city);
                }
                if (!map.containsKey(index)) {
                    map.put(index, i);
                }
            }
        }
        return map;
    }

    private String getIndexFromCity(CityDto cityDto) {
        String index = "";
        // Prefers firstLetter, otherwise the first character of the trimmed pinyin, upper-cased
        // either way; for example, pinyin " shanghai" gives "S". The result is written back into
        // cityDto's firstLetter, and "" is returned when both fields are empty.
        if (!StringUtils.isEmpty(cityDto.getFirstLetter())) {
            index = StringUtils.toUpperCase(cityDto.getFirstLetter());
            cityDto.setFirstLetter(index);
        } else if (!StringUtils.isEmpty(cityDto.getPinyin())) {
            index = StringUtils.toUpperCase(cityDto.getPinyin().trim().substring(0, 1));
            cityDto.setFirstLetter(index);
        }
        return index;
    }

    private static String[] getIndex(Map<String, Integer> indexMap) {
        // Copies the keys in the map's iteration order; the array is empty when the map is null or
        // empty.
        String[] indexStr = new String[0];
        if (indexMap != null && indexMap.size() != 0) {
            indexStr = new String[indexMap.keySet().size()];
            Iterator<String> iterator = indexMap.keySet().iterator();
            int i = 0;
            while (iterator.hasNext()) {
                String name = iterator.next();
                indexStr[i] = name;
                i++;
            }
        }
        return indexStr;
    }

    // 去定位，启动定位sdk
    private void requestLocation() {
        // Registers this presenter as the listener, so the result arrives in onReceiveLocation.
        LocationManager.getInstance().requestLocation(this);
    }

    private void stopLocation() {
        // The listener is removed before the manager is stopped.
        LocationManager.getInstance().removeListener(this);
        LocationManager.getInstance().stop();
    }

    public void leftCloseClick() {
        // When the current city is unopened or missing, the located city is used, or resetCity's
        // fallback when there is none. Otherwise mCityDto is left as it was, so the screen only
        // closes if a city was already chosen.
        if (!isOpenCurrentCity || TextUtils.isEmpty(UserSession.getCity())) {
            CityDto cityDto = CityLocator.toCityDto(mLocation);
            if (cityDto != null) {
                mCityDto = cityDto;
            } else {
                resetCity();
            }
        }
        changeCity();
    }

    private void resetCity() {
        // Fallback city with a fixed name, pinyin and code; its other fields stay at their
        // defaults.
        CityDto cityDto = new CityDto();
        cityDto.setName("北京");
        cityDto.setPinyin("beijing");
        cityDto.setBaiduCode("131");
        mCityDto = cityDto;
    }

    @Override
    public void reload() {
        // Retries the whole load after the error layout.
        super.reload();
        loadData();
    }
}

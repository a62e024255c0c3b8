/*
 * Drives the home screen. init registers for bus events, wires the title listener and category
 * adapter, and loads config. Without a current city it opens the city list; otherwise it runs
 * pending routes, applies the cached config, loads the city through changeCity and waits for one
 * location fix. changeCity is the central reset: it points the config model, the HTTP layer and
 * the title at the city and reloads prices, notifications, categories, push and splash. A located
 * served city that differs from the current one is offered as a switch, either at once or after
 * the splash ends, and category answers for any city other than chooseCity are rejected.
 */
package com.zallalio.ayb.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.AppCache;
import com.zallalio.ayb.util.CityLocator;
import com.zallalio.ayb.util.AnalyticsTracker;
import com.zallalio.ayb.lib.ActivityStack;
import com.zallalio.ayb.lib.location.LocationHelper;
import com.zallalio.ayb.lib.network.HttpUtils;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.lib.push.PushManager;
import com.zallalio.ayb.lib.router.Router;
import com.zallalio.ayb.model.SplashModel;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.VipModel;
import com.zallalio.ayb.model.BannerModel;
import com.zallalio.ayb.model.bean.BannerEntity;
import com.zallalio.ayb.model.bean.CityConfigEntity;
import com.zallalio.ayb.model.bean.CityInfoEntity;
import com.zallalio.ayb.model.bean.HomeConfigEntity;
import com.zallalio.ayb.model.bean.ServiceCategoryEntity;
import com.zallalio.ayb.model.bean.dto.CityDto;
import com.zallalio.ayb.model.bean.event.ChooseCurrentCityEvent;
import com.zallalio.ayb.model.bean.event.CityChooseEvent;
import com.zallalio.ayb.model.bean.event.CityListNoCacheEvent;
import com.zallalio.ayb.model.bean.event.CityListPageEvent;
import com.zallalio.ayb.model.bean.event.SplashEndEvent;
import com.zallalio.ayb.model.bean.event.VersionUpdateEvent;
import com.zallalio.ayb.model.bean.plato.SplashPlato;
import com.zallalio.ayb.model.bean.shell.CitiesShell;
import com.zallalio.ayb.model.bean.shell.CityShell;
import com.zallalio.ayb.model.bean.shell.HomeCateShell;
import com.zallalio.ayb.model.HttpCallbacks;
import com.zallalio.ayb.model.CityModel;
import com.zallalio.ayb.model.ConfigModel;
import com.zallalio.ayb.model.NotifyModel;
import com.zallalio.ayb.model.PlatoModel;
import com.zallalio.ayb.onlineservice.OnlineServiceManager;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.activity.SubjectActivity;
import com.zallalio.ayb.view.HomeView;
import com.zallalio.ayb.widget.home.HomeTitleView;
import com.zallalio.ayb.widget.home.BannerPopupWindow;
import com.zallalio.ayb.presenter.adapter.home.HomeCateAdapter;
import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class HomePresenter extends BasePresenter {

    /**
     * Used only to load the category list in requestData, with results going to catelistener.
     */
    private ConfigModel mHouseModel;
    /**
     * Holds the current city and its service phone, and loads prices for it.
     */
    private ConfigModel configModel;
    private BannerModel bannerModel;
    private SplashModel splashModel;
    private PlatoModel platoModel;
    private VipModel vipModel;
    /**
     * Built on the first splash answer that has banner ids and reused afterwards, with caching on
     * disk only.
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions splashOptions;

    private HomeView homeView;

    private HomeCateAdapter mAdapter;

    private FragmentManager mFragmentManager;
    private boolean isShowError;
    /**
     * Set by init and changeCity, cleared when the switch-city dialog opens or a version update
     * arrives; the splash-end handler opens the banner popup only while it is set.
     */
    private boolean needAutoPop;
    private boolean needShowPop;

    private BannerEntity popupEntity;
    /**
     * Indexed by the selected banner page in popPageChangeListener.
     */
    private List<BannerEntity.BannerListEntity> popups;

    private CityModel cityModel ;
    /**
     * A located city that could not be offered because the home fragment was hidden; the
     * splash-end handler offers it and then clears it.
     */
    private CityDto locateCityDto;
    /**
     * Pinyin of the city the user is on; catelistener compares each category answer against it.
     */
    private String chooseCity;

    private HomeTitleView.HomeTitleListener homeTitleClickListener = new HomeTitleView.HomeTitleListener() {
        @Override
        public void onCityClick() {
            display.showCityList(true, true);
        }

        @Override
        public void onServiceClick() {
            homeView.showBannerPopup();
        }

        @Override
        public void onCueClick() {
            // Falls back to an empty hint when no home config is cached.
            String cuewords = "";
            if (AppCache.getHomeConfig() != null) {
                cuewords = AppCache.getHomeConfig().getHomeCuewords();
            }
            display.showHint(cuewords, 3);
        }
    };

    private PlatoModel.PlatoCallback configCallBack = new PlatoModel.PlatoCallback() {

        @Override
        public void getConfigFailed(int errorCode, String errorMsg) {
            display.showMessage(errorMsg);
        }
    };
    private LocationHelper.LocationCallback locationCallBack =  new LocationHelper.LocationCallback (){
        @Override
        public void onReceiveLocation(final BDLocation bdLocation) {
            // The callback unregisters itself and stops location on the first fix, so each
            // registration in init handles exactly one fix.
            LocationHelper.getInstance().removeCallback(this);
            LocationHelper.getInstance().stop();

            if (bdLocation != null) {
                // located city differs from the chosen one: offer a switch if it is a served city
                if (!AppCache.getCurrentCity().getBaiduCode().equals(bdLocation.getCityCode())) {
                    if (cityModel == null) {
                        cityModel = new CityModel();
                    }
                    // The city-list callback is replaced on each fix, so only the latest fix is
                    // matched against the list.
                    cityModel.setCityListCallback(new CityModel.CityListCallback() {
                        @Override
                        public void getCityListSuc(CitiesShell result) {
                            // Only a city found in the served list is offered; stops at the first
                            // matching code.
                            for (CityShell cityShell : result.allCities) {
                                if (cityShell.city.getBaiduCode().equals(bdLocation.getCityCode())) {
                                    // While the fragment is hidden the city is stashed and offered
                                    // on the next SplashEndEvent instead.
                                    if (homeView.isFragmentVisible()) {
                                        showSwitchCity(CityLocator.toCityDto(bdLocation));
                                    } else {
                                        locateCityDto = CityLocator.toCityDto(bdLocation);
                                    }
                                    break;
                                }
                            }
                        }
                        @Override
                        public void getCityListFailed(String errorMsg) {}
                    });
                    cityModel.requestCityList();
                }

                // The location is reported on every non-null fix, whether or not the city changed;
                // cityModel is created lazily and shared with the block above.
                if (cityModel == null) {
                    cityModel = new CityModel();
                }
                cityModel.reportLocation(bdLocation.getLatitude(), bdLocation.getLongitude(),  bdLocation.getCity(), AppCache.getUserSession());
            }
        }
    };

    private BannerPopupWindow.OnBannerClickListener popPageChangeListener = new BannerPopupWindow.OnBannerClickListener() {
        @Override
        public void onPageSelected(int position) {
            homeView.hidePopup();
            // A page position past the end of the list, or a null list, only hides the popup.
            if (popups != null && popups.size() > position) {
                Router.INSTANCE.navigate(popups.get(position).getRouterData());
            }
        }

        @Override
        public void onPageScrolled(int position) {}
    };

    public HomePresenter(PresenterDisplay display, HomeView fragment) {
        super(display);
        homeView = fragment;

        mHouseModel = new ConfigModel();
        bannerModel = new BannerModel();
        configModel = new ConfigModel();
        bannerModel = new BannerModel();

        splashModel = new SplashModel();
        platoModel = new PlatoModel();
    }

    /**
     * Steps after registerEventBus depend on the cached current city; with none, only the city
     * list is shown and the location callback is not registered.
     */
    @Override
    public void init(Intent intent) {
        super.init(intent);

        registerEventBus();

        homeView.setOnTitleClickListener(homeTitleClickListener);
        homeView.setSearchTitle("");
        mFragmentManager = homeView.getChildManager();

        mAdapter = new HomeCateAdapter(mFragmentManager);

        needAutoPop = true;
        platoModel.loadConfig(configCallBack);

        CityDto city = AppCache.getCurrentCity();

        if(city == null){
            display.showCityList(false, true);
        }else {
            chooseCity = city.getPinyin();
            // Pending routes run before city data loads, and again when a CityListNoCacheEvent
            // arrives.
            routeSaved();
            initConfigCacheData();
            changeCity(city, true);
            LocationHelper.getInstance().addCallback(locationCallBack);
        }

        // getCityConfig, called from resume and reload, reads this model.
        if(vipModel == null) {
            vipModel = new VipModel();
        }
    }

    private void routeSaved(){
        Router.INSTANCE.routePending();
    }


    /**
     * fromCache true keeps the cached splash data; false clears it before reloading, as when the
     * user switches city.
     */
    public void changeCity(CityDto city, boolean fromCache) {
        needAutoPop = true;
        homeView.setPopupVisibility(View.GONE);

        configModel.setCity(city);

        // The HTTP layer gets the new pinyin before the price, notification and category requests
        // below are sent.
        HttpUtils.setCity(city.getPinyin());
        homeView.setCity(city.getName());

        configModel.loadPrices(city.getPinyin(), null);
        UserSession.getInstance().updateCachedList(null);
        new NotifyModel().loadNotify(false);
        requestData();

        PushManager.INSTANCE.refresh();
        requestSplash(fromCache);

        // Marks the city change as handled once all reloads have started.
        AppCache.setCityChanged(false);
        OnlineServiceManager.refreshService();
    }

    private void initConfigCacheData() {
        HomeConfigEntity homeConfigEntity = AppCache.getHomeConfigCache();
        // A cached config only resets the error flag, and only when it names a city pinyin.
        if (homeConfigEntity != null) {
            HomeConfigEntity.CityInfoEntity cityInfo = homeConfigEntity.getCityInfo();
            if (cityInfo != null) {
                String pinYin = cityInfo.getPinyin();
                if (!TextUtils.isEmpty(pinYin)) {
                    updateUI();
                }
            }
        }
    }

    private void showSwitchCity(final CityDto city){
        // Nothing is offered while a popup is showing; once offered, auto-popup is turned off so
        // the banner popup does not cover the dialog.
        if (!homeView.isPopupShowing()) {
            needAutoPop = false;
            String content = String.format("当前定位城市为%s，是否切换？", city.getName());
            display.showConfirmDialog("切换城市", content, "切换", "不再提示", false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming runs the same switch steps as a CityChooseEvent with a city; the
                    // other button does nothing.
                    chooseCity = city.getPinyin();
                    changeCity(city, false);
                    homeView.setCategoryTabsVisible(false);
                    if (mAdapter != null) {
                        mAdapter.clear();
                        mAdapter.setData(null);
                        homeView.setCategoryAdapter(mAdapter);
                    }
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }
    }

    private void requestPop() {
    }

    public void showPopup() {
        AppCache.setPopup(popupEntity);
    }

    private void requestData() {
        display.showLoading();
        mHouseModel.loadCategories(AppCache.getCityId(), catelistener);
    }

    private void requestSplash(boolean isAdCache) {
        // The splash cache is cleared first when the data is not meant to come from cache.
        if (!isAdCache) {
            splashModel.clearSplashCache();
        }
        splashModel.loadSplash(new HttpCallbacks.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                showSplash((SplashPlato) data);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                display.hideSplash();
                display.showMessage(errorMsg);
                showError();
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                display.hideSplash();
                showError();

                // this sub code asks the user to choose the city again
                if (511101 == errorInfo.subCode) {
                    display.showCityList(true, false);
                    display.showToast(R.string.tips_re_choose_city);
                } else {
                    display.showMessage(errorInfo.message);
                }
            }

            public void showSplash(SplashPlato splashPlato) {
                List<SplashPlato.BlinkBannerListEntity> blinkBannerList = splashPlato.getBlinkBannerList();

                // A new list replaces the saved ids; when the answer has none, the ids already
                // held by splashModel are used below.
                if (blinkBannerList != null) {
                    List<String> ids = new ArrayList<>();
                    for (SplashPlato.BlinkBannerListEntity entity : blinkBannerList) {
                        ids.add(entity.getID());
                    }
                    splashModel.saveBlinkBanners(splashPlato, ids);
                }

                List<String> ids = splashModel.getBlinkBannerIds();
                if (ids != null && !ids.isEmpty()) {
                    if (splashOptions == null) {
                        splashOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                                .cacheInMemory(false)
                                .cacheOnDisk(true)
                                .build();
                    }

                    // Each saved id is passed to the image loader as an address with no listener,
                    // only to fill the disk cache ahead of display.
                    for (String url : ids) {
                        com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(url, splashOptions, null);
                    }
                }

            }
        });
    }

    private void getCityConfig(){
        // Failures are ignored; on success the search title takes the city's cue words and the
        // config is saved, but only while the page is alive.
        vipModel.loadCityConfig(new HttpCallbacks.RequestCallback() {
            @Override
            public void onSucceed(Object data) {
                showCityConfig((CityConfigEntity) data);
            }

            @Override
            public void onFailed(int code, String errorMsg) {

            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {

            }

            public void showCityConfig(CityConfigEntity cityConfigEntity){
                if(display.isAlive()){
                    homeView.setSearchTitle(cityConfigEntity.getHomeCuewords());
                    AppCache.saveCityConfig(cityConfigEntity);
                }
            }
        });
    }

    private void showErrorPage(){
        homeView.showErrorLayout();
    }

    /**
     * updateUI clears the flag before it is set, so the flag always ends true here.
     */
    private void showError() {
        AppCache.saveHomeConfig(null);
        homeView.showErrorLayout();
        updateUI();
        isShowError = true;
    }

    /**
     * Only resets the error flag.
     */
    private void updateUI() {
        isShowError = false;
    }


    private HttpCallbacks.RequestCallback catelistener = new HttpCallbacks.RequestCallback<HomeCateShell>(){
        @Override
        public void onSucceed(HomeCateShell data) {
            showCategories(data);
        }

        @Override
        public void onFailed(int code, String errorMsg) {
            display.hideLoading();
            if (display.isAlive()) {
                showErrorPage();
            }
        }

        @Override
        public void onFailed(NetworkManager.ErrorInfo errorInfo) {
            display.hideLoading();
            showErrorPage();
        }

        public void showCategories(HomeCateShell data) {
            display.hideLoading();
            if (!display.isAlive()) {
                return;
            }
            homeView.showContent();
            homeView.setHomeLayoutVisibility(0);

            CityInfoEntity cityInfo = data.cityInfo;
            // the answer belongs to a city other than the chosen one
            if(cityInfo != null && cityInfo.pinyin != null && !cityInfo.pinyin.equals(chooseCity)){
                showError();
            }else {
                // The service phone is only replaced when the answer carries a non-empty one.
                if(cityInfo != null && !TextUtils.isEmpty(cityInfo.serviceTel)){
                    configModel.setServiceTel(cityInfo.serviceTel);
                }
                requestPop();
                List<ServiceCategoryEntity> dataList = data.cates;
                if (dataList != null) {
                    updateUI();
                }

                // Tabs and adapter are set even when the category list is null.
                homeView.setCategoryTabsVisible(true);
                mAdapter.setData(dataList);
                homeView.setCategoryAdapter(mAdapter);
            }
        }
    };

    public void onEventMainThread(SplashEndEvent event) {
        if (homeView.isFragmentVisible()) {
            // The banner popup opens only when both flags are set, and clearing needShowPop keeps
            // it to one showing.
            if (needAutoPop && needShowPop) {
                homeView.showBannerPopup();
                needShowPop = false;
            }
            if(locateCityDto != null){
                showSwitchCity(locateCityDto);
                locateCityDto = null;
            }
        }
    }

    public void onEventMainThread(VersionUpdateEvent event) {
        needAutoPop = false;
        homeView.hidePopup();
    }

    /**
     * A null city reopens the city list; otherwise the screen switches and old categories are
     * cleared until the new ones arrive.
     */
    public void onEventMainThread(CityChooseEvent event) {
        if(event.cityDto == null){
            display.showCityList(true, true);
        }else {
            chooseCity = event.cityDto.getPinyin();
            changeCity(event.cityDto, false);
            homeView.setCategoryTabsVisible(false);
            if (mAdapter != null) {
                mAdapter.clear();
                mAdapter.setData(null);
                homeView.setCategoryAdapter(mAdapter);
            }
        }
    }

    /**
     * Reloads categories for the current city without changing the city.
     */
    public void onEventMainThread(ChooseCurrentCityEvent event) {
        if (mAdapter != null) {
            mAdapter.clear();
        }

        homeView.setCategoryTabsVisible(false);
        requestData();
    }

    /**
     * By the event-bus naming convention this runs on a background thread for the same event the
     * main-thread handler switches on, clearing the city cache off the main thread.
     */
    public void onEventBackgroundThread(CityChooseEvent event) {
        AppCache.clearCityCache();
    }

    public void onEventMainThread(CityListNoCacheEvent event){
        routeSaved();
    }

    /**
     * The current activity must be a SubjectActivity, otherwise the cast fails; all other
     * activities are closed, then this one, before the city list opens.
     */
    public void onEventMainThread(CityListPageEvent event){
        ActivityStack.INSTANCE.finishAllExcept(display.getActivity().getClass());
        SubjectActivity currentActivity = (SubjectActivity) display.getActivity();
        currentActivity.finish();
        display.showCityList(true, true);
    }

    @Override
    public void reload() {
        super.reload();
        requestData();
        // A reload refreshes the city config along with the categories.
        getCityConfig();
    }

    @Override
    public void resume() {
        super.resume();
        AnalyticsTracker.getInstance().onResume();
        // Each resume refreshes the city config and so the search cue words.
        getCityConfig();
    }

    @Override
    public void pause() {
        super.pause();
        AnalyticsTracker.getInstance().onPause();
    }


}

/*
 * Drives the home page: it keeps the chosen city, loads the popup banners and splash images for
 * that city, and hosts a CateServiceListFragment for the service list. init either opens the city
 * picker when no city is stored, or applies the saved city and starts one location fix. A located
 * city that differs from the saved one leads to a prompt to switch. Every city change goes through
 * changeCity, which updates UserSession, HttpUtils, push and online-service state and then
 * requests the splash. The canShowPop flag, the popups list and locateCityDto are shared by the
 * banner callback, the location callback and checkPop, which runs after the splash ends.
 */
package com.zallalio.ayb.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.CityLocator;
import com.zallalio.ayb.util.AnalyticsTracker;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.lib.ActivityStack;
import com.zallalio.ayb.lib.location.LocationManager;
import com.zallalio.ayb.lib.router.Router;
import com.zallalio.ayb.lib.network.HttpUtils;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.lib.push.PushManager;
import com.zallalio.ayb.model.BannerModel;
import com.zallalio.ayb.model.CityModel;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.ServiceListCache;
import com.zallalio.ayb.model.SplashModel;
import com.zallalio.ayb.model.VipModel2;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.model.bean.BannerEntity;
import com.zallalio.ayb.model.bean.CityConfigEntity;
import com.zallalio.ayb.model.bean.dto.CityDto;
import com.zallalio.ayb.model.bean.event.CityChooseEvent;
import com.zallalio.ayb.model.bean.event.CityListNoCacheEvent;
import com.zallalio.ayb.model.bean.event.CityListPageEvent;
import com.zallalio.ayb.model.bean.event.SplashEndEvent;
import com.zallalio.ayb.model.bean.event.VersionUpdateEvent;
import com.zallalio.ayb.model.bean.plato.SplashPlato;
import com.zallalio.ayb.model.bean.shell.CitiesShell;
import com.zallalio.ayb.model.bean.shell.CityShell;
import com.zallalio.ayb.onlineservice.OnlineServiceManager;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.HomePagerView;
import com.zallalio.ayb.view.activity.SubjectActivity;
import com.zallalio.ayb.view.fragment.CateServiceListFragment;
import com.zallalio.ayb.widget.home.BannerView;
import com.zallalio.ayb.widget.home.HomeTitleView;
import com.baidu.location.BDLocation;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class HomePagerPresenter extends BasePresenter {
	private BannerModel bannerModel;
	private SplashModel splashModel;
	private VipModel2 vipModel;
	private DisplayImageOptions splashOptions;
	private CityModel cityModel;

	private HomePagerView homeView;
	/**
	 * A located city waiting for the home page to become visible. checkPop shows the switch prompt
	 * for it and then clears it.
	 */
	private CityDto locateCityDto;
	private BannerEntity popupEntity;
	private List<BannerEntity.BannerListEntity> popups;
	private CateServiceListFragment fragment;
	/**
	 * Gates the banner popup in checkPop. It is false while the switch-city dialog is up or after
	 * a version update event. It becomes true again after changeCity or either dialog button.
	 */
	private boolean canShowPop = true;
	/**
	 * Passed to the fragment as its code; nothing here assigns it again, so it stays empty.
	 */
	private String homeCode = "";

	public HomePagerPresenter(PresenterDisplay subjectDisplay, HomePagerView homeView) {
		super(subjectDisplay);
		this.homeView = homeView;
		bannerModel = new BannerModel();
		splashModel = new SplashModel();
	}

	@Override
	public void init(Intent extras) {
		registerEventBus();
		setHomePagerTitle();
		CityDto cityDto = UserSession.getCurrentCity();
		// With no stored city, only the city picker opens and no location is requested. The popup
		// banners and the fragment are set up in both cases.
		if (cityDto == null) {
			this.display.showCityList(false, true);
		} else {
			// Pending routes are replayed before the saved city is applied.
			routeSaved();
			changeCity(cityDto, true);
			LocationManager.getInstance().requestLocation(locationCallBack);
		}
		requestPop();
		setHomeFragment();
	}

	private void setHomePagerTitle() {
		homeView.setTitleClickListener(homeTitleClickListener);
		homeView.setSearchTitle("");
	}

	private void setHomeFragment() {
		fragment = CateServiceListFragment.newInstance(homeCode, true);
		homeView.addFragment(fragment);
	}

	/**
	 * Refreshes the hosted fragment and the popup banners. It needs setHomeFragment to have run,
	 * so it is used only after init.
	 */
	private void requestData() {
		fragment.autoRefresh();
		requestPop();
	}

	private void requestPop() {
		bannerModel.requestBanner("popup_ad", new ResultCallback<BannerEntity>() {
			@Override
			public void onSucceed(BannerEntity bannerEntity) {
				// The list is stored so that the click listener and checkPop read the same items.
				// The title pop icon is visible only when at least one banner exists, and the
				// popup opens at once only if the page is visible.
				popupEntity = bannerEntity;
				popups = popupEntity.getBannerList();
				homeView.showBanners(popups, popPageChangeListener);
				if (popups != null && !popups.isEmpty()) {
					if (homeView.isPageVisible())
						homeView.showBannerPopup();
					homeView.setTitlePopVisibility(View.VISIBLE);
				} else {
					homeView.setTitlePopVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void onFailed(int code, String msg) {
				homeView.setTitlePopVisibility(View.INVISIBLE);
			}

			@Override
			public void onFailed(NetworkManager.ErrorInfo error) {
				homeView.setTitlePopVisibility(View.INVISIBLE);
			}
		});
	}

	private BannerView.BannerClickListener popPageChangeListener = new BannerView.BannerClickListener() {
		@Override
		public void onPageChanged(int position) {
		}

		@Override
		public void onItemClick(int position) {
			homeView.hideBanners();
			// The bounds check guards against a position beyond the current list, which a newer
			// banner response can replace.
			if (popups != null && popups.size() > position) {
				Router.INSTANCE.route(popups.get(position).getRouterData());
			}
		}

	};
	private HomeTitleView.OnTitleClickListener homeTitleClickListener = new HomeTitleView.OnTitleClickListener() {

		@Override
		public void onSearchClick() {
			// Search hints fall back to empty when no city config has loaded yet. The 3 is passed
			// through to openSearch unchanged.
			String tips = "";
			if (UserSession.getCityConfig() != null)
				tips = UserSession.getCityConfig().getHomeCuewords();
			display.openSearch(tips, 3);
		}

		@Override
		public void onPopClick() {
			if (homeView.isPageVisible())
				homeView.showBannerPopup();
		}

		@Override
		public void onCityClick() {
			display.showCityList(true, true);
		}

	};
	private LocationManager.LocationListener locationCallBack = new LocationManager.LocationListener() {
		@Override
		public void onReceiveLocation(BDLocation locationInfos) {
			// The listener removes itself and stops location, so only the first fix is handled.
			LocationManager.getInstance().removeListener(this);
			LocationManager.getInstance().stop();
			if (locationInfos != null) {
				// A switch is offered only when the located Baidu city code differs from the saved
				// city's and that code appears in the served city list. The prompt shows now if
				// the page is visible; otherwise the city waits in locateCityDto for checkPop.
				if (!UserSession.getCurrentCity().getBaiduCode().equals(locationInfos.getCityCode())) {
					if (cityModel == null) {
						cityModel = new CityModel();
					}
					final BDLocation location = locationInfos;
					cityModel.setCityListCallback(new CityModel.CityListCallback() {

						@Override
						public void getCityListSuc(CitiesShell bean) {
							List<CityShell> cityList = bean.allCities;
							for (CityShell city : cityList) {
								if (city.city.getBaiduCode().equals(location.getCityCode())) {
									if (homeView.isPageVisible())
										showSwitchCity(CityLocator.toCityDto(location));
									else
										locateCityDto = CityLocator.toCityDto(location);
									break;
								}
							}
						}

						@Override
						public void getCityListFailed(String msg) {
						}

					});
					cityModel.requestCityList();
				}
				if (cityModel == null) {
					cityModel = new CityModel();
				}
				// The location is reported for every non-null fix, whether or not the city
				// changed.
				cityModel.reportLocation(locationInfos.getLatitude(), locationInfos.getLongitude(), locationInfos.getCity(),
						UserSession.getUserId());
			}
		}
	};

	private void showSwitchCity(final CityDto dto) {
		// Nothing is shown while the banner popup is up, so the two dialogs never overlap. The
		// located city is not kept in that case.
		if (!homeView.isBannerShowing())
		{
			canShowPop = false;
			String result = String.format("当前定位城市为%s，是否切换？", dto.getName());
			display.showConfirmDialog("切换城市", result, "切换", "不再提示", false, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Switching applies the city without the splash cache and reloads the page
					// data. Declining reruns checkPop so that a pending banner popup can appear.
					changeCity(dto, false);
					requestData();
					canShowPop = true;
				}
			}, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					canShowPop = true;
					checkPop();
				}
			});
		}
	}

	private void requestSplash(boolean useCache) {
		// With useCache false, the stored splash is cleared before the request.
		if (!useCache)
			splashModel.clearCache();
		splashModel.requestSplash(new ResultCallback<SplashPlato>() {
			@Override
			public void onSucceed(SplashPlato plato) {
				// Banner IDs from the response are saved as the splash URLs. Then every stored URL
				// is preloaded to disk only, with no listener. A response without a list still
				// preloads whatever was saved earlier.
				List<SplashPlato.BlinkBannerListEntity> listEntities = plato.getBlinkBannerList();
				if (listEntities != null) {
					List<String> splashUrls = new ArrayList<String>();
					for (SplashPlato.BlinkBannerListEntity entity : listEntities) {
						splashUrls.add(entity.getID());
					}
					splashModel.saveSplash(plato, splashUrls);
				}

				List<String> localUrls = splashModel.getSplashUrls();

				if (localUrls == null || localUrls.isEmpty())
					return;

				if (splashOptions == null) {
					splashOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).build();
				}

				for (String url : localUrls) {
					com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(url, splashOptions, null);
				}

			}

			@Override
			public void onFailed(int code, String msg) {
				display.hideLoading();
				display.showToast(msg);
			}

			@Override
			public void onFailed(NetworkManager.ErrorInfo error) {
				display.hideLoading();
				// One specific error sub-code sends the user back to the city picker with a
				// re-choose hint. Other errors show their own message.
				if (511101 == error.subCode) {
					display.showCityList(true, false);
					display.showToastRes(R.string.tips_re_choose_city);
				} else {
					display.showToast(error.message);
				}
			}
		});
	}

	private void getCityConfig() {
		if (vipModel == null)
			vipModel = new VipModel2();
		vipModel.requestCityConfig(new ResultCallback<CityConfigEntity>() {

			@Override
			public void onSucceed(CityConfigEntity result) {
				// Updates the search hints and stores the config and service phone. Failures are
				// ignored, so the earlier config stays in place.
				homeView.setSearchTitle(result.getHomeCuewords());
				UserSession.setCityConfig(result);
				UserSession.setServicePhone(result.getCustservicePhone());
			}

			@Override
			public void onFailed(int code, String msg) {
			}

			@Override
			public void onFailed(NetworkManager.ErrorInfo error) {
			}
		});
	}

	private void changeCity(CityDto currCity, boolean useSplashCache) {
		// The city is stored in UserSession and HttpUtils before the splash request is sent. The
		// cached service list is cleared. A push reset exception is only printed, so it does not
		// stop the rest of the switch.
		canShowPop = true;
		homeView.setTitlePopVisibility(View.INVISIBLE);
		UserSession.setCurrentCity(currCity);
		HttpUtils.setCity(currCity.getPinyin());
		homeView.setCity(currCity.getName());
		UserSession.setCityPinyin(currCity.getPinyin(), null);
		ServiceListCache.getInstance().setItems((List) null);
		try {
			PushManager.INSTANCE.reset();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		requestSplash(useSplashCache);
		UserSession.setOnlineServiceEnabled(StringUtils.equals(currCity.getIsOnlineCustSvc(), "1"));
		OnlineServiceManager.init();
	}

	public void showPopup() {
		// Stores the current popup entity in UserSession. popupEntity is null until the first
		// banner response succeeds.
		UserSession.savePopup(popupEntity);
	}

	private void routeSaved() {
		Router.INSTANCE.routePending();
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(CityListNoCacheEvent event) {
		routeSaved();
	}

	public void onEventMainThread(CityListPageEvent event) {
		// Pops the activity stack back to this activity's class, dispatches its pending route
		// intents, then opens the city picker.
		ActivityStack.INSTANCE.popTo(display.getActivity().getClass());
		((SubjectActivity) display.getActivity()).dispatchRouteIntents();
		display.showCityList(true, true);
	}

	public void onEventMainThread(SplashEndEvent event) {

		// 结束splash之后等待一会儿再检查弹窗
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
					checkPop();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	};

	public void onEventMainThread(VersionUpdateEvent event) {
		// A version update hides the banners and blocks the popup until the next changeCity or
		// switch-dialog answer.
		canShowPop = false;
		homeView.hideBanners();
	}

	public void onEventMainThread(CityChooseEvent event) {
		// A null city from the picker reopens it. Otherwise the chosen city is applied without the
		// splash cache and the page data is reloaded.
		if (event.cityDto == null)
			display.showCityList(true, true);
		else {
			changeCity(event.cityDto, false);
			requestData();
		}
	};

	@Override
	public void reload() {
		super.reload();
		requestData();
		// City config is fetched again on every reload and resume, so the search hints follow the
		// current city.
		getCityConfig();
	}

    @Override
    public void resume() {
        super.resume();
        AnalyticsTracker.getInstance().onResume();
        getCityConfig();
    }

    @Override
    public void pause() {
        super.pause();
        AnalyticsTracker.getInstance().onPause();
    }

	private void checkPop() {
		display.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (homeView.isPageVisible() && popups != null && !popups.isEmpty()) {
					// The popup shows only if the key built as userKey-firstBannerID differs from
					// the stored shown key. For example, "u1-42" against a stored "u1-42"
					// suppresses it, so the same first banner is not shown twice to one user. The
					// switch-city check below does not depend on canShowPop.
					if (!StringUtils.equals(String.format("%s-%s", UserSession.getUserKey(), popups.get(0).getID()), UserSession.getShownPopupKey())) {
						if (canShowPop) {
							homeView.showBannerPopup();
						}
					}
					if (locateCityDto != null) {
						showSwitchCity(locateCityDto);
						locateCityDto = null;
					}
				}
			}
		});
	}

	@Override
	public void destroy() {
		super.destroy();
		// After this, city, splash and version events no longer reach this presenter.
		unregisterEventBus();
	}
}

/*
 * Drives a card screen: on init it subscribes to events, has the view update itself from the two
 * codes it reports, and starts login when no user is logged in. activate() reads the same two
 * codes, asks UserSession to activate the card, and on reply either hands the parsed CardDto to
 * the view or shows an error, provided the activity is not finishing. The bottom banner request
 * sizes the first usable banner to the screen width and stores its route data for
 * bottomBannerRoute(). A LogoutEvent closes the screen, and destroy() unsubscribes and cancels
 * banner requests.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.lib.router.Router;
import com.zallalio.ayb.lib.network.HttpListener;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.BannerEntity;
import com.zallalio.ayb.model.bean.dto.CardDto;
import com.zallalio.ayb.model.bean.event.LogoutEvent;
import com.zallalio.ayb.model.BannerModel;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.CardView2;
import com.zallalio.http.ANResponse;

import java.util.List;

public class CardPresenter extends BasePresenter {
    private CardView2 cardView;

    // Source size of the bottom banner image, used to keep its aspect ratio
    private static final int BANNER_WIDTH = 750;
    private static final int BANNER_HEIGHT = 168;

    private BannerModel bannerModel;
    /**
     * Route data of the banner last shown; it stays null until a banner with both an image and
     * route data arrives, and bottomBannerRoute() passes whatever it holds to the router.
     */
    private String bottomBannerRouterData;


    public CardPresenter(PresenterDisplay display, CardView2 view) {
        super(display);
        this.cardView = view;
        bannerModel = new BannerModel();
    }

    @Override
    public void init(Intent intent) {
        // Subscribes this presenter so onEventMainThread receives LogoutEvent; destroy()
        // unregisters it.
        registerEventBus();
        checkButton();
        // The login check comes after checkButton, so the view is updated even when login is then
        // started.
        if (!UserSession.isLoggedIn()) {
            display.startLogin();
        }
    }

    @Override
    public void resume() {
    }

    public void activate() {
        String cityCode = cardView.dispatchRouteIntents();
        String areaCode = cardView.onServiceClick();
        // The loading indicator is hidden in both callbacks, but only while the activity is not
        // finishing.
        display.showLoading();
        UserSession.getInstance().activateCard(cityCode, areaCode, new HttpListener() {
            @Override
            public void onResponse(ANResponse anResponse) {
                // The reply can arrive after the user has left the screen; the view of a finishing
                // activity is not touched.
                if (!display.getActivity().isFinishing()) {
                    display.hideLoading();
                    CardDto dto = null;
                    // A parse failure leaves dto null, so the success branch below is skipped and
                    // only the toast and setLoading(true) run.
                    try {
                        dto = (CardDto) anResponse.parseData(CardDto.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        display.showToast("服务器异常");
                        cardView.setLoading(true);
                    }
                    if (dto != null) {
                        cardView.showSucceed(dto);
                        EventTracker.trackCardShow();
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (!display.getActivity().isFinishing()) {
                    display.hideLoading();
                    display.showToast(msg);
                    cardView.setLoading(true);
                }
            }
        });
    }

    /**
     * Both codes must be non-empty for setLoading(false); if either is null or empty, the view's
     * onShopCartClick is called instead.
     */
    public void checkButton() {
        String cityCode = cardView.dispatchRouteIntents();
        String areaCode = cardView.onServiceClick();
        if (TextUtils.isEmpty(cityCode) || TextUtils.isEmpty(areaCode)) {
            cardView.onShopCartClick();
        } else {
            cardView.setLoading(false);
        }
    }

    public void bottomBannerRoute() {
        // Before any banner has loaded, the field is null and that null is what reaches the
        // router.
        Router.INSTANCE.route(bottomBannerRouterData);
    }

    public void onEventMainThread(LogoutEvent event) {
        display.finish();
    }

    private void requestBottomBanner() {
        bannerModel.requestBanner("present_bottom", new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object result) {
                onBannerLoaded((BannerEntity) result);
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {}

            @Override
            public void onFailed(int code, String msg) {
                display.showToast(msg);
            }

            public void onBannerLoaded(BannerEntity entity) {
                List<BannerEntity.BannerListEntity> bannerList = entity.getBannerList();
                // Only the first entry is used, and only when it has both an image and route data;
                // otherwise the view and the stored route stay as they were.
                if (bannerList != null && bannerList.size() > 0) {
                    BannerEntity.BannerListEntity banner = bannerList.get(0);
                    if (!TextUtils.isEmpty(banner.getImage()) && !TextUtils.isEmpty(banner.getRouterData())){
                        int screenWidth = ScreenUtils.getScreenWidth();
                        bottomBannerRouterData = banner.getRouterData();
                        // Height keeps the 750:168 ratio, and multiplying before dividing stops
                        // integer division from reducing the ratio to zero; for example, a
                        // 1080-pixel width gives 1080*168/750 = 241.
                        cardView.showBanner(screenWidth, screenWidth * BANNER_HEIGHT / BANNER_WIDTH, banner);
                    }
                }
            }
        });
    }

    @Override
    public void destroy() {
        unregisterEventBus();
        if (bannerModel != null)
            bannerModel.cancel();
    }
}

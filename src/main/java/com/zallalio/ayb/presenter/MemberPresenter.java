/*
 * Drives the gold membership screen. It fetches page data through the member model, pushes the
 * customer, image and price fields into the view, and starts a purchase that opens a payment
 * screen for the returned order. Setup happens only for a logged-in user; otherwise init just
 * opens login and leaves the model and event subscription unset. Event bus callbacks re-fetch or
 * refresh the display after login, payment or profile changes. Destroy unsubscribes and hands null
 * callbacks to both model requests.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.OrderIntentBuilder;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.MemberModel;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.event.LoginEvent;
import com.zallalio.ayb.model.bean.event.MineEvent;
import com.zallalio.ayb.model.bean.event.PaySuccessEvent;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.request.BuyGoldRequest;
import com.zallalio.ayb.request.MemberPageRequest;
import com.zallalio.ayb.view.MemberView;

public class MemberPresenter extends BasePresenter {

    /**
     * Intent extra key read by init. When true, a payment success event shows the success page
     * before refreshing.
     */
    public static final String MEMBER_NEED_SHOW_SUCCESS = "is_show_success";

    //M
    private MemberModel memberModel;
    //V
    private MemberView mView;

    /**
     * Copied from the launching intent in init, and false when the extra is absent.
     */
    private boolean isShowSuccessPager;

    public MemberPresenter(PresenterDisplay display, MemberView view) {
        super(display);
        mView = view;
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        // Logged-out users are sent to login without registering for events or creating the model,
        // so the members that use memberModel depend on the logged-in branch having run.
        if (!UserSession.isLoggedIn()) {
            display.openLogin();
        } else {
            isShowSuccessPager = intent.getBooleanExtra(MEMBER_NEED_SHOW_SUCCESS, false);
            registerEventBus();
            memberModel = new MemberModel();
            getPageInfo();
        }
    }


    private void getPageInfo() {
        display.showLoading();
        memberModel.requestPage(new ModelCallbacks.ResultCallback() {

            @Override
            public void onSucceed(Object o) {
                handlePage((MemberPageRequest.Response) o);
            }

            public void handlePage(MemberPageRequest.Response response) {
                // Loading is hidden before the active check, so the indicator is dismissed even if
                // the screen has gone away. View updates happen only while the screen is active.
                display.hideLoading();
                if (display.isActive()) {
                    mView.hideErrorLayouts();
                    updateView(response);
                }
            }

            @Override
            public void onFailed(int status, String message) {
                display.hideLoading();
                display.showToast(message);
                // Failure replaces the content with the error layout, and reload calls getPageInfo
                // again to retry.
                mView.showErrorLayout();
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {

            }
        });
    }


    public void showProtocol() {
        display.openWebPage("https://detail.homeservice.example/goldAgreement.html", ResourceUtils.getString(R.string.title_web_gold_member_protocol));
    }

    public void buyGoldMember() {
        display.showLoading();
        memberModel.requestBuyGold(new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object o) {
                handleBuyGold((BuyGoldRequest.Response) o);
            }

            public void handleBuyGold(BuyGoldRequest.Response response) {
                display.hideLoading();
                // The order from the purchase response is wrapped into a pay intent with a fixed
                // source tag. Nothing is launched if the screen is no longer active.
                if (display.isActive()) {
                    display.startActivity(OrderIntentBuilder.buildPayIntent(response.order, "PayVipMember"));
                }
            }

            @Override
            public void onFailed(int status, String message) {
                display.hideLoading();
                display.showToast(message);
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo error) {

            }
        });
    }


    private void updateView(MemberPageRequest.Response response) {

        // Each section is filled only when its part of the response is present, so a partial
        // response leaves the other views as they were. An empty image list is treated like a
        // missing one.
        if (response.cust != null) {
            mView.loadHeader(response.cust.getIcon());
            mView.setName(response.cust.getNickName());
            mView.setRemind(response.cust.getRemind());
            mView.showVipState(response.cust);
        }

        if (response.vipImgconf != null && response.vipImgconf.size() > 0) {
            mView.showImages(response.vipImgconf);
        }
        if (response.vipPriceconf != null) {
            mView.showPrice(response.vipPriceconf.discountPrice, response.vipPriceconf.originalCost);

        }
        // Runs after the field updates, whichever parts of the response were present.
        mView.dispatchRouteIntents();
    }

    public void onEventMainThread(PaySuccessEvent paySuccessEvent) {
        // Shows the success page with the result of onServiceClick only when the launching intent
        // asked for it. The refresh runs in either case.
        if (isShowSuccessPager) display.showPaySuccess(mView.onServiceClick());
        display.refresh();
    }


    public void onEventMainThread(LoginEvent loginEvent) {
        getPageInfo();
    }

    public void onEventMainThread(MineEvent event) {

        display.refresh();
    }

    @Override
    public void destroy() {
        super.destroy();
        unregisterEventBus();
        // memberModel stays null when init took the logged-out branch, hence the check.
        if (memberModel != null) {
            memberModel.requestPage(null);
            memberModel.requestBuyGold(null);
        }
    }

    @Override
    public void reload() {
        super.reload();
        // Re-fetches the page, which is also how the error layout is retried.
        getPageInfo();
    }
}

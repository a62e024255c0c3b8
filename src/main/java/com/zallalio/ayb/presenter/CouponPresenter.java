/*
 * Runs the coupon hub screen. When a service code is passed, it pins the view and shows a
 * select-coupon title; otherwise it loads per-status coupon counts for the tabs, and in both cases
 * it loads a banner. Banner and counts use inline callbacks on one CouponModel, while code
 * redemption reports back through this presenter as the CouponCallback. A login check gates
 * loading: logged-out users are sent to login, a later LoginEvent runs the same setup, and
 * LogoutEvent closes the screen.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.CouponModel;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.CouponsEntity;
import com.zallalio.ayb.model.bean.event.LoginEvent;
import com.zallalio.ayb.model.bean.event.LogoutEvent;
import com.zallalio.ayb.model.bean.shell.CouponShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.request.CouponBannerRequest;
import com.zallalio.ayb.request.CouponCountStatusRequest;
import com.zallalio.ayb.view.CouponView;
import com.zallalio.ayb.widget.CouponDialog;

import java.util.List;

public class CouponPresenter extends BasePresenter implements CouponModel.CouponCallback {
    /**
     * Built on the first exchange call and reused afterwards, so its listener is attached once.
     */
    CouponDialog couponDialog;
    private String scode;
    /**
     * Banner target; null until the banner request succeeds, and clickBanner passes it on as it
     * is.
     */
    private String link;
    private CouponModel couponModel;
    CouponView mView;

    public CouponPresenter(PresenterDisplay display, CouponView couponView) {
        super(display);
        this.mView = couponView;
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        registerEventBus();
        couponModel = new CouponModel();
        couponModel.setCallback(this);
        scode = intent.getStringExtra("scode");
        // Pinned whenever a non-empty service code was passed.
        mView.setPinned(!StringUtils.isEmpty(scode));
        if (UserSession.isLoggedIn()) {
            initPager();
        } else {
            // Setup is deferred here; the LoginEvent handler calls initPager after login.
            display.toLogin();
        }
    }

    private void initPager() {
        // With a service code the tab counts are skipped; the view routes intents and shows the
        // select-coupon title instead.
        if(!StringUtils.isEmpty(scode)){
            mView.dispatchRouteIntents();
            mView.setTitleText(ResourceUtils.getString(R.string.title_activity_select_coupon));
        }else{
            getCountStatus();
        }
        getCouponBanner();
    }

    /**
     * 获取优惠券Banner
     */
    public void getCouponBanner() {
        couponModel.getCouponBanner(new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object r) {
                CouponBannerRequest.Response result = (CouponBannerRequest.Response) r;
                showBanner(result);
            }

            public void showBanner(CouponBannerRequest.Response result) {
                if (display.isAlive()) {
                    // The link is kept only while the display is alive, so clickBanner opens the
                    // target of the banner last shown.
                    link = result.link;
                    mView.showBanner(result.picUrl);
                }
            }

            // Banner failures are ignored and the view keeps its previous state.
            @Override
            public void onFailed(NetworkManager.ErrorInfo info) {

            }

            @Override
            public void onFailed(int code, String errorStr) {

            }
        });
    }

    /**
     * <p>获取各种优惠券数量</p>
     */
    private void getCountStatus() {
        couponModel.getCountStatus(new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object r) {
                CouponCountStatusRequest.Response result = (CouponCountStatusRequest.Response) r;
                showCountStatus(result);
            }

            public void showCountStatus(CouponCountStatusRequest.Response result){
                // A null count leaves the tabs unchanged.
                if(display.isAlive() && result.count != null){
                    CouponCountStatusRequest.CountBean count = result.count;
                    mView.showTabs(count.unused,count.used,count.expire);
                }
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo info) {

            }

            @Override
            public void onFailed(int code, String errorStr) {

            }
        });
    }


    /**
     * <p>弹出兑换优惠券组件</p>
     */
    public void exchange() {
        if (couponDialog == null) {
            couponDialog = new CouponDialog(getDisplay().getActivity().contentView);
            couponDialog.setListener(new CouponDialog.CouponDialogListener() {
                @Override
                public void onConfirm(String code) {
                    display.hideKeyboard();
                    // An empty code shows a toast and sends no request; a non-empty one shows
                    // loading until onConvertSucceed or onConvertFailed hides it.
                    if (TextUtils.isEmpty(code)) {
                        display.showToast("兑换码不能为空");
                    } else {
                        display.showLoading();
                        couponModel.exchangeCoupon(code);
                    }
                }

                @Override
                public void onCancel() {
                    display.hideKeyboard();
                }
            });
        }
        couponDialog.show();
    }

    /**
     * List callbacks are left empty; the requests this presenter starts are banner, counts and
     * exchange.
     */
    @Override
    public void onGetCouponSucceed(CouponsEntity entity) {

    }

    @Override
    public void onGetCouponFailed(String error) {

    }

    @Override
    public void onConvertFailed(String error) {
        display.hideLoading();
        display.showToast(error);
    }

    @Override
    public void onConvertSucceed(List<CouponShell> coupons) {
        display.hideLoading();
        display.showToast("兑换成功");
        // Counts are reloaded after a redemption, even in service-code mode, where initPager
        // skipped them.
        getCountStatus();
    }

    /**
     * 刷新
     */
    public void refresh(){
        // Refresh reloads only the tab counts, not the banner.
        getCountStatus();
    }

    /**
     * 跳转详情H5
     */
    public void showInstructions() {
        // Opens a fixed help page address.
        display.openUrl("https://detail.example/coupon.html");
    }

    /**
     * 点击Banner
     */
    public void clickBanner(){
        display.openUrl(link);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(LoginEvent event) {
        // Runs the same setup as a logged-in init, including the banner request.
        initPager();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(LogoutEvent event) {
        display.finish();
    }

    @Override
    public void destroy() {
        super.destroy();
        unregisterEventBus();
    }
}

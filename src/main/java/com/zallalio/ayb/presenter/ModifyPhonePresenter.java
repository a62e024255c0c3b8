/*
 * Runs the change-phone screen. It shows the current phone, sends a verification code to the bound
 * phone, and verifies a phone and code through the login model. The code button is driven by a
 * shared countdown timer whose callback this presenter registers in init and removes in destroy. A
 * successful login arrives as a login event that refreshes the display and navigates on. A failed
 * login closes the page with a toast.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.AccountModel;
import com.zallalio.ayb.model.LoginModel;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.bean.event.LoginEvent;
import com.zallalio.ayb.moudle.CountdownTimer;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.request.CheckSignOrderRequest;
import com.zallalio.ayb.view.ModifyPhoneView;
import com.zallalio.ayb.widget.AybAlertDialog;

public class ModifyPhonePresenter extends BasePresenter implements LoginModel.AuthCodeListener, LoginModel.LoginListener {
    
    ModifyPhoneView mView;
    AccountModel accountModel;
    LoginModel loginModel;
    
    /**
     * Kept so that destroy can remove this same callback from the timer singleton.
     */
    CountdownTimer.TimerCallback callBack;
    
    public ModifyPhonePresenter(PresenterDisplay display, ModifyPhoneView view) {
        super(display);
        mView = view;
        accountModel = new AccountModel();
        loginModel = new LoginModel();
    }
    
    @Override
    public void init(Intent intent) {
        super.init(intent);
        registerEventBus();
        mView.setTopTitle(String.format("您的当前手机号为%s", UserSession.getPhone()));
        setQRCodeTimer();
        loginModel.setAuthCodeListener(this);
        loginModel.setLoginListener(this);
    }
    
    public void getQRCode() {
        // The code goes to the bound phone from the session, not to the number later passed to
        // verify.
        loginModel.sendAuthCode(UserSession.getBindPhone());
    }
    
    public void verify(String phone, String code) {
        display.showLoading();
        loginModel.loginWithPhone(phone, code);
    }
    
    @Override
    public void onGetAuthCodeSucceed() {
        mView.setQRCodeLoading(false);
        display.showToast(ResourceUtils.getString(R.string.qrcode_send_success));
        // The timer is started only after the send succeeds. Its ticks and its end reach the
        // callback set up in setQRCodeTimer.
        CountdownTimer.getInstance().start();
    }
    
    @Override
    public void onGetAuthCodeFailed(String error) {
        // Passes true, as the countdown end does, so a failed send resets the button the same way.
        mView.setQRCodeLoading(true);
    }

    @Override
    public void onLoginFailed(String message) {
        display.hideLoading();
        // The page is closed before the toast, so the message appears over the previous screen.
        display.closePage();
        display.showToast(message);
    }

    private void setQRCodeTimer() {
        callBack = new CountdownTimer.TimerCallback() {
            @Override
            public void updateAuthCodeTime(long time) {
                // Because the timer is shared, ticks are applied only while this screen is active
                // and the timer is running.
                if (display.isActive() && CountdownTimer.getInstance().isRunning()) {
                    mView.setButtonText(String.format("%d秒", time));
                }
            }
            
            @Override
            public void onAuthCodeTimeEnd() {
                mView.setButtonText(ResourceUtils.getString(R.string.button_authcode));
                mView.setQRCodeLoading(true);
            }
        };
        CountdownTimer.getInstance().addListener(callBack);
    }
    
    public void checkSignOrder() {
        accountModel.checkSignOrder(new ModelCallbacks.DataListener<CheckSignOrderRequest.Response>() {
            @Override
            public void onSucceed(CheckSignOrderRequest.Response response) {
                mView.dispatchRouteIntents();
            }
            
            @Override
            public void onFailed(NetworkManager.Error error) {
                new AybAlertDialog(display.getContext()).build()
                    .setTitle(ResourceUtils.getString(R.string.tips_rem_text))
                    .setContent(ResourceUtils.getString(R.string.have_sign_order))
                    .setConfirmButton(ResourceUtils.getString(R.string.i_see), null)
                    .show();
            }
        });
    }
    
    public void onEventMainThread(LoginEvent event) {
        display.hideLoading();
        display.refresh();
        display.navigateAfterLogin();
    }

    @Override
    public void destroy() {
        super.destroy();
        unregisterEventBus();
        // Finish, remove, cancel: the singleton is stopped and this screen's callback is removed,
        // so later ticks do not reach this destroyed view.
        CountdownTimer.getInstance().onFinish();
        CountdownTimer.getInstance().removeListener(callBack);
        CountdownTimer.getInstance().cancel();
    }
    
}

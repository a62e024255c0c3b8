/*
 * Backs the settings screen. It shows the app version and the service number, checks whether the
 * logged-in user's phone is bound, and turns menu actions into display calls. init installs the
 * bind callback before starting the check, so the asynchronous answer has a receiver. Event-bus
 * registration in init pairs with unregistration in destroy. While registered, a logout event
 * finishes the page and a bind event updates the bound state shown by setWeixinBound.
 */
package com.zallalio.ayb.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.update.ApkDownloader;
import com.zallalio.ayb.lib.ConfigManager;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.CheckBindPhoneEntity;
import com.zallalio.ayb.model.bean.event.BindWxEvent;
import com.zallalio.ayb.model.bean.event.LogoutEvent;
import com.zallalio.ayb.model.LoginModel;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.util.ClipboardUtils;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.view.MoreSetView;

public class MoreSetPresenter extends BasePresenter {

    private MoreSetView moreSetView;
    LoginModel loginModel;

    public MoreSetPresenter(PresenterDisplay display, MoreSetView moreSetView) {
        super(display);
        this.moreSetView = moreSetView;
        // The model is created in the constructor so it exists before init sets its callback.
        loginModel = new LoginModel();
    }

    @Override
    public void init(Intent intent) {
        registerEventBus();
        setIsBindCallBack();
        // Prefixes "V" to the version name, so a version name of 3.2.1 shows as V3.2.1.
        moreSetView.showVersion("V" + ClipboardUtils.getVersionName(getDisplay().getContext()));
        moreSetView.showCallServiceNumber(UserSession.getAccount());
        // Only a logged-in user gets the bind check, because the check uses the session phone.
        if (UserSession.isLogin()) {
            moreSetView.dispatchRouteIntents();
            isBindWeChat();
        } else {
            moreSetView.onServiceClick();
        }
    }

    @Override
    public void destroy() {
        unregisterEventBus();
    }

    public void logout() {
        // UserSession logout runs only from the dialog listener, so nothing is cleared until the
        // user confirms.
        display.showConfirmDialog("", "确认是否退出登录", "退出登录", "取消", true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UserSession.getInstance().logout();
            }
        }, null);
    }

    public void faq(String title) {
        display.openWebPage("https://detail.app.example/AppCJWT.html", title);
    }

    public void feedback() {
        display.openFeedback();
    }

    public void version() {
        // While a download is running, only a toast is shown and no second check starts. Otherwise
        // a checking toast appears and checkUpdate runs with false.
        if (ApkDownloader.INSTANCE.isDownloading()) {
            display.showToast(R.string.update_downloading);
        } else {
            display.showToast(R.string.update_checking);
            ApkDownloader.INSTANCE.checkUpdate(false);
        }
    }

    public void clearCache() {
        ConfigManager.getInstance().clearCache();
        display.showToast(R.string.clear_cache_suc);
    }

    public void aboutUs() {
        display.openAboutUs();
    }

    public void callService() {
        display.dialService();
    }

    public void goWelcomePager() {
        display.openWelcomePage("moreset");
    }

    private void isBindWeChat() {
        loginModel.checkPhoneBind(UserSession.getPhone());
    }

    private void setIsBindCallBack() {
        loginModel.setBindCallback(new LoginModel.BindCallback() {
            @Override
            public void onCheckPhoneAllowBind(CheckBindPhoneEntity data, String phone) {
                if (display.isAlive()) {
                    // A result of "1" counts as bound; any other value, including null, shows as
                    // unbound. The isAlive check skips the view once the page is gone.
                    moreSetView.setWeixinBound(TextUtils.equals(data.getResult(), "1"));
                }
            }

            @Override
            public void onCheckPhoneError(NetworkManager.Error error) {
                display.showToast(error.getErrorMessage());
            }

            @Override
            public void onBindSuccess() {

            }

            @Override
            public void onBindFailed(String error_info) {

            }
        });
    }

    /**
     * Handles any LogoutEvent posted while registered, then finishes this page.
     */
    public void onEventMainThread(LogoutEvent event) {
        moreSetView.onServiceClick();
        display.finishPage();
    }

    public void onEventMainThread(BindWxEvent event) {
        moreSetView.setWeixinBound(event.isBind());
    }

}

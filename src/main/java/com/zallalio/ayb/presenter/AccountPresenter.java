/*
 * Manages the account screen, showing the phone number and binding or unbinding WeChat. init
 * registers for events, installs the bind-check callback and then asks whether the phone is bound.
 * The answer sets isBindWeChat. resetWeChat uses that flag to either confirm and unbind, or start
 * a WeChat auth request whose result returns as a WxEntryEvent and is then sent as a bind request.
 * Each successful check, bind or unbind updates the flag, the view and the bind state posted
 * through EventTracker.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.EventTracker;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.AccountModel;
import com.zallalio.ayb.model.LoginModel;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.bean.CheckBindPhoneEntity;
import com.zallalio.ayb.model.bean.WxLoginVerifyBean;
import com.zallalio.ayb.model.bean.event.WxEntryEvent;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.request.UnBindWeChatRequest;
import com.zallalio.ayb.view.AccountView;
import com.zallalio.ayb.widget.AybAlertDialog;

public class AccountPresenter extends BasePresenter {

    /**
     * Tracks whether the account is bound to WeChat; resetWeChat reads it to choose between
     * unbinding and binding.
     */
    boolean isBindWeChat = false;
    /**
     * Sent as the state of the WeChat auth request. onEventMainThread acts only on events that
     * carry it back.
     */
    final String SEND_AUTH_REQ_STATE = "Ayb_Bind_WeChat";

    AccountModel accountModel;
    LoginModel loginModel;

    AccountView mView;

    public AccountPresenter(PresenterDisplay display, AccountView accountView) {
        super(display);
        mView = accountView;
        accountModel = new AccountModel();
        loginModel = new LoginModel();
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        registerEventBus();
        // The callback is set before isBindWeChat starts the check, so the check result has a
        // receiver.
        setIsBindCallBack();
        mView.setPhone(UserSession.getAccountName());
        isBindWeChat();
    }

    public void unregister() {
        display.toUnregister();
    }

    public void resetWeChat() {
        if (isBindWeChat) {
            unbindWeChat();
        } else {
            // Binding has two steps: this auth request, then bindWeChat with the code delivered by
            // a matching WxEntryEvent.
            accountModel.requestWeChatAuth(SEND_AUTH_REQ_STATE);
        }
    }

    private void bindWeChat(String code) {
        accountModel.bindWeChat(code, new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object o) {
                handleEntity((WxLoginVerifyBean) o);
            }

            public void handleEntity(WxLoginVerifyBean wxLoginVerifyBean) {
                // Results that arrive after the screen is no longer active are dropped.
                if (!display.isActive()) return;
                // A WECHAT_BINDED status means the WeChat account is already bound; the user only
                // sees an alert and the flag stays unchanged.
                if(wxLoginVerifyBean.getStatusCode() == WxLoginVerifyBean.WECHAT_BINDED) {
                    new AybAlertDialog(display.getContext()).build().setTitle(ResourceUtils.getString(R.string.tips_rem_text))
                            .setContent(ResourceUtils.getString(R.string.wechat_binded))
                            .setCancelButton(ResourceUtils.getString(R.string.iknow), null).show();
                } else {
                    display.showToast(ResourceUtils.getString(R.string.bind_complete));
                    isBindWeChat = true;
                    mView.bindWeChat(wxLoginVerifyBean.getUserinfo().getNickname());
                    EventTracker.postWeChatBindState(isBindWeChat);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                display.showToast(msg);
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
            }
        });
    }

    private void unbindWeChat() {
        String str = ResourceUtils.getString(R.string.unbind_tip);
        // The dialog cannot be dismissed without a choice, and only the confirm button sends the
        // unbind request.
        new AybAlertDialog(display.getContext()).build().setCancelable(false).setTitle(ResourceUtils.getString(R.string.tips_rem_text)).setContent(str)
                .setCancelButton(ResourceUtils.getString(R.string.not_unbind), null)
                .setConfirmButton(ResourceUtils.getString(R.string.confirm_unbind), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestUnBindWeChat();
                    }
                }).show();
    }

    private void requestUnBindWeChat() {
        accountModel.unbindWeChat(new ModelCallbacks.ResultCallback() {

            @Override
            public void onSucceed(Object o) {
                handleEntity((UnBindWeChatRequest.Response) o);
            }

            public void handleEntity(UnBindWeChatRequest.Response response) {
                if (!display.isActive()) return;
                display.showToast(ResourceUtils.getString(R.string.unbind_complete));
                // The flag is cleared before the view update and the posted state so that both
                // show the unbound state.
                isBindWeChat = false;
                mView.dispatchRouteIntents();
                EventTracker.postWeChatBindState(isBindWeChat);
            }

            @Override
            public void onFailed(int code, String msg) {
                display.showToast(msg);
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
            }
        });
    }

    private void isBindWeChat() {
        // The result arrives in the callback installed by setIsBindCallBack.
        loginModel.checkPhoneBind(UserSession.getPhone());
    }

    private void setIsBindCallBack() {
        loginModel.setBindCallback(new LoginModel.BindCallback() {

            @Override
            public void onCheckPhoneAllowBind(CheckBindPhoneEntity entity, String code) {
                if (!display.isActive()) return;
                // A result of "1" counts as bound. A null userinfo gives the view a null nickname,
                // and any other result counts as unbound.
                if (TextUtils.equals(entity.getResult(), "1")) {
                    isBindWeChat = true;
                    String nickname = entity.getUserinfo() != null ? entity.getUserinfo().getNickname() : null;
                    mView.bindWeChat(nickname);
                } else {
                    isBindWeChat = false;
                    mView.dispatchRouteIntents();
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
            public void onBindFailed(String msg) {
            }
        });
    }

    public void onEventMainThread(WxEntryEvent event) {
        // Other WeChat auth flows post the same event type with a different state, so only a state
        // equal to SEND_AUTH_REQ_STATE starts a bind.
        if (TextUtils.equals(event.state, SEND_AUTH_REQ_STATE)) {
            bindWeChat(event.code);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Unregistering here matches the registration in init, so no more events reach this
        // presenter.
        unregisterEventBus();
    }
}

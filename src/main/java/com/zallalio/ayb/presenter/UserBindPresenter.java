/*
 * Drives a screen that binds a phone number to an account whose WxUserInfoBean arrives in the
 * launching Intent. init makes this presenter LoginModel's auth-code and bind callback and a
 * listener on the shared CountdownTimer singleton, then prefills the saved phone, sets the button
 * states and builds the clickable agreement text. The view reports input changes through
 * checkButton. authCodeClick sends a code, and its success starts the countdown that drives
 * updateAuthCodeTime and onAuthCodeTimeEnd. onBindClick submits phone and code, and isBindSuccess,
 * set only on bind success, decides whether a back press asks for confirmation.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.LoginModel;
import com.zallalio.ayb.model.bean.CheckBindPhoneEntity;
import com.zallalio.ayb.model.bean.WxUserInfoBean;
import com.zallalio.ayb.moudle.CountdownTimer;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.util.ClipboardUtils;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.view.UserBindView;
import com.zallalio.ayb.widget.AlertPopup;
import com.zallalio.ayb.widget.ClickableLinkSpan;

public class UserBindPresenter extends BasePresenter implements LoginModel.AuthCodeListener, LoginModel.BindCallback, CountdownTimer.AuthCodeListener{
    /**
     * Intent extra key under which the caller puts a serializable WxUserInfoBean; getIntentData
     * reads it back with the same key.
     */
    public static final String WX_USER_INFO = "wx_user_info";
    private UserBindView mView;
    private LoginModel loginModel;
    /**
     * False from init until onBindSuccess; while false, onBackPressed shows a give-up confirmation
     * instead of doing nothing.
     */
    private boolean isBindSuccess;
    private WxUserInfoBean userInfoBean;

    public UserBindPresenter(PresenterDisplay display, UserBindView view) {
        super(display);
        mView = view;
    }

    /**
     * loadUserPhone runs before checkButton so the first button state reflects a prefilled phone.
     * CountdownTimer is a process-wide singleton, so a countdown already running keeps checkButton
     * from enabling the auth-code button here.
     */
    @Override
    public void init(Intent bundle) {
        getIntentData(bundle);
        isBindSuccess = false;
        loginModel = new LoginModel();
        loginModel.setAuthCodeListener(this);
        loginModel.setBindCallback(this);
        CountdownTimer.getInstance().addListener(this);
        loadUserPhone();
        checkButton();
        setProtocol();
    }

    private void getIntentData(Intent bundle) {
        // A missing extra yields null and the header info is simply not shown; a different type
        // stored under the key would fail the cast with ClassCastException.
        userInfoBean = (WxUserInfoBean) bundle.getSerializableExtra(WX_USER_INFO);
        if (userInfoBean != null) {
            mView.showUserInfo(userInfoBean.getHeadimgurl(), userInfoBean.getNickname());
        }
    }

    @Override
    public void destroy() {
        // Unregisters from the singleton timer so its ticks stop calling into this presenter's
        // view after the screen is gone.
        super.destroy();
        loginModel.setAuthCodeListener(null);
        CountdownTimer.getInstance().removeListener(this);
    }

    /**
     * Prefills the phone field from UserSession; a null or empty saved value leaves the field as
     * it is.
     */
    public void loadUserPhone() {
        String savedPhone = UserSession.getSavedPhone();
        if (!TextUtils.isEmpty(savedPhone)) {
            mView.setPhoneNumber(savedPhone);
        }
    }

    /**
     * Recomputes both buttons from the current input: phone from dispatchRouteIntents(), code from
     * onServiceClick(). With a valid phone the auth-code button is enabled unless a countdown is
     * running, and setBindLoading(false) is called once the code has at least 4 characters, so
     * "123" leads to resetAppInfo while "1234" does not. With an invalid phone resetAppInfo is
     * called, and the auth-code button is reset only when no countdown is active, so a running
     * countdown text is not overwritten.
     */
    public void checkButton() {
        String phone = mView.dispatchRouteIntents();
        String code = mView.onServiceClick();
        if (ClipboardUtils.isPhoneNumber(phone)) {
            if (!CountdownTimer.getInstance().isRunning()) {
                mView.setAuthCodeEnabled(true);
            }
            if (!TextUtils.isEmpty(code) && code.length() >= 4) {
                mView.setBindLoading(false);
            } else {
                mView.resetAppInfo();
            }
        } else {
            mView.resetAppInfo();
            if (!CountdownTimer.getInstance().isRunning()) {
                mView.resetAuthCodeButton();
            }
        }
    }

    /**
     * Sends whatever phone the view holds; no format check happens here, so the button state set
     * by checkButton is what gates this call.
     */
    public void authCodeClick() {
        String phone = mView.dispatchRouteIntents();
        loginModel.sendAuthCode(phone);
    }

    @Override
    public void onGetAuthCodeSucceed() {
        // Clears the field behind setPassword so an old code is not reused, then starts the shared
        // countdown; its ticks arrive in updateAuthCodeTime and its end in onAuthCodeTimeEnd.
        display.showToast("验证码短信已下发，请注意查收短信！");
        mView.setPassword("");
        CountdownTimer.getInstance().start();
    }

    @Override
    public void onGetAuthCodeFailed(String errorMsg) {
        // Re-enables the auth-code button so the user can retry; the countdown is not started on
        // failure.
        display.showToast(errorMsg);
        mView.setAuthCodeEnabled(true);
    }

    @Override
    public void updateAuthCodeTime(long time) {
        // Called on each countdown tick; a time of 45 renders as "45秒".
        mView.setAuthCodeText(time + "秒");
    }

    @Override
    public void onAuthCodeTimeEnd() {
        // Restores the auth-code button once the countdown finishes, and shows the reminder tips.
        mView.setAuthCodeEnabled(true);
        mView.showReminderTips();
    }

    public void onBindClick() {
        // No local checks; the outcome arrives through onBindSuccess or onBindFailed.
        String phone = mView.dispatchRouteIntents();
        String code = mView.onServiceClick();
        loginModel.bindPhone(phone, code);
    }

    @Override
    public void onCheckPhoneAllowBind(CheckBindPhoneEntity checkBindPhoneEntity, String phone) {
        // Ignored once the view is gone. A result of exactly "1" (a null entity counts as not "1")
        // re-enables the auth-code button and shows a popup whose positive button closes the
        // screen and whose negative button has no listener; any other outcome calls
        // checkPhoneAllowBind again for the same phone.
        if (display.isViewAlive()) {
            if (checkBindPhoneEntity != null && TextUtils.equals(checkBindPhoneEntity.getResult(), "1")) {
                mView.setAuthCodeEnabled(true);
                // runOnUiThread runs the popup on the main thread; if the callback is already on
                // that thread, Android runs it immediately.
                display.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertPopup popup = AlertPopup.create(display.getActivity());
                        popup.setTitle(ResourceUtils.getString(R.string.tips_rem_text));
                        popup.setMessage(ResourceUtils.getString(R.string.tips_un_bind));
                        popup.setPositiveButton(ResourceUtils.getString(R.string.tips_btn_change_phone), new AlertPopup.AlertPopupListener() {
                            @Override
                            public void onClick(AlertPopup popview) {
                                popview.dismiss();
                                display.finish();
                            }
                        });
                        popup.setNegativeButton(ResourceUtils.getString(R.string.i_see), null);
                        popup.setCancelable(true);
                        popup.show();
                    }
                });
            } else {
                loginModel.checkPhoneAllowBind(phone);
            }
        }
    }

    @Override
    public void onCheckPhoneError(NetworkManager.Error error) {
        // Re-enables the auth-code button so the check can be retried, and shows the error's
        // message.
        mView.setAuthCodeEnabled(true);
        display.showToast(error.getErrorMessage());
    }

    @Override
    public void onBindSuccess() {
        // Set before finish so onBackPressed no longer prompts while the screen is closing.
        isBindSuccess = true;
        display.showToast("手机号绑定成功");
        display.finish();
    }

    @Override
    public void onBindFailed(String errorMsg) {
        display.showToast(errorMsg);
    }

    /**
     * Builds the agreement text by attaching two ClickableLinkSpans, each opening its own page
     * through the display. The resource tips_protocol_bind must contain both bracketed titles
     * exactly: a span runs from indexOf to indexOf plus the title length, so a 10-character title
     * found at 5 covers 5 to 15, and a missing title gives a start of -1, which setSpan rejects
     * with an exception.
     */
    private void setProtocol() {
        String protocol = display.getActivity().getString(R.string.tips_protocol_bind);
        SpannableString ss = new SpannableString(protocol);

        View.OnClickListener linkClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDisplay().openWebPage("https://detail.provider.example/userService.html", display.getActivity().getString(R.string.tips_protocol_user_svc));
            }
        };
        ClickableLinkSpan userServiceSpan = new ClickableLinkSpan(ResourceUtils.getColor(R.color.theme_color), linkClick);
        String userServiceStr = "《好家政用户服务协议》";
        int startIndex = protocol.indexOf(userServiceStr);
        int nextStartIndex = protocol.indexOf(userServiceStr);
        ss.setSpan(userServiceSpan, startIndex, nextStartIndex + userServiceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Reassigning linkClick is harmless because the first span already holds its own listener
        // reference, so each span opens its own page.
        linkClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDisplay().openWebPage("https://detail.provider.example/legalPrivacy.html", display.getActivity().getString(R.string.tips_protocol_privacy));
            }
        };
        ClickableLinkSpan privacySpan = new ClickableLinkSpan(ResourceUtils.getColor(R.color.theme_color), linkClick);
        String privacyStr = "《法律声明及隐私权政策》";
        startIndex = protocol.indexOf(privacyStr);
        nextStartIndex = protocol.indexOf(privacyStr);
        ss.setSpan(privacySpan, startIndex, nextStartIndex + privacyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mView.setProtocolText(ss);
    }

    public void onBackPressed() {
        // Only before a successful bind: the first button just dismisses the confirmation and the
        // second also closes the screen; after success this method does nothing.
        if (!isBindSuccess){
            display.showConfirmDialog("提示", "只差一步就登录完成了,确定要放弃吗？", null, true, false,
                    "继续登录", "放弃登录", new AlertPopup.AlertPopupListener() {
                        @Override
                        public void onClick(AlertPopup popview) {
                            popview.dismiss();
                        }
                    }, new AlertPopup.AlertPopupListener() {
                        @Override
                        public void onClick(AlertPopup popview) {
                            popview.dismiss();
                            display.finish();
                        }
                    });
        }
    }
}

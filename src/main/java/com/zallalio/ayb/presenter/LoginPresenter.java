/*
 * Drives the login screen: phone plus SMS code login, WeChat login, and the countdown before a
 * code can be resent. init registers the event bus, an SMS receiver, this presenter as the model's
 * login and auth-code listener, and a listener on the shared CountdownTimer; destroy removes all
 * of them. A sent code starts the countdown, whose ticks and end update the view, and an incoming
 * SMS can fill the code field automatically. Login failures come back through onLoginFailed, while
 * the WeChat result and a LoginEvent arrive through the event bus.
 */
package com.zallalio.ayb.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.zallalio.ayb.util.ClipboardUtils;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.event.LoginEvent;
import com.zallalio.ayb.model.bean.event.WxEntryEvent;
import com.zallalio.ayb.model.LoginModel;
import com.zallalio.ayb.moudle.CountdownTimer;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.LoginView;
import com.h.a.c_2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginPresenter extends BasePresenter implements LoginModel.AuthCodeListener, LoginModel.LoginListener, CountdownTimer.AuthCodeListener {

    /**
     * This value is sent with the WeChat request and compared with WxEntryEvent.state, so only
     * replies to this request start a login.
     */
    private final String SEND_AUTH_REQ_STATE = "Ayb_WeChat_Login";

    private LoginModel loginModel;
    private SmsReceiver smsReceiver;
    private LoginView loginView;

    public LoginPresenter(PresenterDisplay presenterDisplay, LoginView loginView) {
        super(presenterDisplay);
        this.loginView = loginView;
        loginModel = new LoginModel();
    }

    @Override
    public void init(Intent intent) {
        // Everything is registered before the login check, so destroy unregisters the same set
        // even when the screen closes at once for a user who is already logged in.
        registerEventBus();
        registerSMSReceiver();
        loginModel.setLoginListener((LoginModel.LoginListener) this);
        loginModel.setAuthCodeListener((LoginModel.AuthCodeListener) this);
        CountdownTimer.getInstance().addListener(this);

        if (UserSession.isLogin()) {
            display.finish();
            display.showToast("您已登录");
        } else {
            loadUserPhone();
            checkButton();
        }
    }

    @Override
    public void destroy() {
        unregisterEventBus();
        unregisterReceiver(smsReceiver);
        loginModel.setLoginListener((LoginModel.LoginListener) null);
        loginModel.setAuthCodeListener((LoginModel.AuthCodeListener) null);
        CountdownTimer.getInstance().removeListener(this);
    }

    public void wxLogin() {
        loginModel.requestWxLogin(SEND_AUTH_REQ_STATE);
    }

    public void login() {
        String phone = loginView.getPhoneNumber();
        String authCode = loginView.getPassword();
        loginModel.loginWithPhone(phone, authCode);
        display.hideKeyboard();
    }

    public void logCancel() {
        UserSession.getInstance().cancelLogin();
        display.finish();
    }

    public void getAuthCode() {
        String phone = loginView.getPhoneNumber();
        loginModel.sendAuthCode(phone);
    }

    public void checkButton() {
        String phone = loginView.getPhoneNumber();
        String authCode = loginView.getPassword();

        // The auth-code button is only touched while no countdown runs, so a running countdown
        // keeps control of it.
        if (ClipboardUtils.isPhoneNumber(phone)) {
            if (!CountdownTimer.getInstance().isRunning()) {
                loginView.setAuthCodeEnabled(false);
            }
            // At least 4 characters are required: "123" leads to showLoginDisabled, and "1234"
            // leads to setLoginLoading(false).
            if (!TextUtils.isEmpty(authCode) && authCode.length() >= 4) {
                loginView.setLoginLoading(false);
            } else {
                loginView.showLoginDisabled();
            }
        } else {
            loginView.showLoginDisabled();
            if (!CountdownTimer.getInstance().isRunning()) {
                loginView.showAuthCodeDisabled();
            }
        }
    }

    public void loadUserPhone() {
        String phone = UserSession.getSavedPhone();
        if (!TextUtils.isEmpty(phone))
            loginView.setPhoneNumber(phone);
    }

    public void registerSMSReceiver() {
        smsReceiver = new SmsReceiver();
        IntentFilter smsFilter = new IntentFilter();
        smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // The receiver is registered for SMS_RECEIVED with the highest possible priority value.
        smsFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(smsReceiver, smsFilter);
    }

    /** 登录失败 */
    @Override
    public void onLoginFailed(String msg) {
        display.showToast(msg);
        // cancelLogin is called and the loading state is cleared, so the user can try again.
        UserSession.getInstance().cancelLogin();
        loginView.setLoginLoading(false);
    }

    /** 验证码获取成功 */
    @Override
    public void onGetAuthCodeSucceed() {
        display.showToast("验证码短信已下发，请注意查收短信！");
        // Any earlier code is cleared before the shared timer starts, and the timer then drives
        // updateAuthCodeTime and onAuthCodeTimeEnd.
        loginView.setPassword("");
        CountdownTimer.getInstance().start();
    }

    /** 验证码获取失败 */
    @Override
    public void onGetAuthCodeFailed(String msg) {
        display.showToast(msg);
        // The button is re-enabled at once, since no countdown was started.
        loginView.setAuthCodeEnabled(true);
    }

    @Override
    public void updateAuthCodeTime(long time) {
        // For example, a time of 45 is shown as "45秒".
        loginView.startAuthCodeCountdown(time + "秒");
    }

    @Override
    public void onAuthCodeTimeEnd() {
        loginView.setAuthCodeEnabled(true);
        loginView.showTips();
    }

    public void onEventMainThread(WxEntryEvent event) {
        // Events whose state differs belong to some other authorization request and are ignored.
        if (TextUtils.equals(SEND_AUTH_REQ_STATE, event.state)) {
            loginModel.loginWithWxCode(event.code);
        }
    }

    public void onEventMainThread(LoginEvent event) {
        c_2.c("登录成功");
        // A LoginEvent delivered through the event bus closes the screen.
        display.finish();
    }

    /**
     * 短信接收器
     */
    public class SmsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception while reading the broadcast, such as missing extras or a bad PDU, is
            // caught and logged, so auto-fill does not crash the screen.
            try {
                Bundle bundle = intent.getExtras();
                Object[] pdus = (Object[]) bundle.get("pdus");
                for (Object pdu : pdus) {
                    SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu);
                    String message = smsMessage.getMessageBody();
                    String authCode = extractAuthCode(message);
                    // The code is filled in only when the body also contains the fixed keyword
                    // checked here; any other message is ignored.
                    if (message.contains("家政通") && !TextUtils.isEmpty(authCode)) {
                        loginView.setPassword(authCode);
                    }
                }
            } catch (Exception e) {
                c_2.b("自动填写短信验证码异常");
                e.printStackTrace();
            }
        }

        private String extractAuthCode(String content) {
            // The pattern matches exactly four digits that touch no other digits: "code 1234,
            // valid 5 min" gives "1234", while "123456" gives no match; the first match wins, and
            // null means none.
            String regex = "(?<!\\d)\\d{4}(?!\\d)";
            String code = null;
            if (TextUtils.isEmpty(content)) {
                return code;
            }
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(content);
            if (matcher.find()) {
                code = matcher.group();
            }
            return code;
        }
    }
}

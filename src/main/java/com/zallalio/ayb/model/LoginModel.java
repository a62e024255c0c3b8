/*
 * Runs the login flows: phone plus SMS code, WeChat authorization, and binding a WeChat account to
 * a phone. Each successful login hands the token and phone to UserSession.getInstance().login.
 * Failures and step results go to three separately set listeners, each checked for null. The
 * WeChat flow spans calls. requestWxLogin opens WeChat, and loginWithWxCode checks the returned
 * code. For an unbound account, it keeps the account in static wxAccount and opens the bind
 * screen, and bindPhone later uses that account.
 */
package com.zallalio.ayb.model;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zallalio.ayb.Config;
import com.zallalio.ayb.app.AppConfig2;
import com.zallalio.ayb.app.AybApplication;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.CheckBindPhoneEntity;
import com.zallalio.ayb.model.bean.VcodeForWeChatBindBean;
import com.zallalio.ayb.model.bean.WxLoginVerifyBean;
import com.zallalio.ayb.model.bean.dto.AuthDto;
import com.zallalio.ayb.request.BindPhoneRequest;
import com.zallalio.ayb.request.CheckPhoneBindStatusRequest;
import com.zallalio.ayb.request.LoginRequest;
import com.zallalio.ayb.request.SendQRCodeRequest;
import com.zallalio.ayb.request.VcodeForWeChatBindRequest;
import com.zallalio.ayb.request.WxLoginVerifyRequest;
import com.zallalio.ayb.util.ClipboardUtils;

/**
 * 登录：短信验证码、微信授权，以及微信账号绑定手机号。
 * <p>
 * A login that succeeds goes to UserSession.login, which posts LoginEvent; only failures come
 * back through the LoginListener.
 */
public class LoginModel {

    private static final String GRANT_TYPE_PASSWORD = "password";
    private static final String CHANNEL = "aybappa";
    private static final String WX_SCOPE = "snsapi_userinfo";
    /**
     * 绑定手机号的页面和它读的微信用户信息
     */
    private static final String USER_BIND_ACTIVITY = "com.zallalio.ayb.view.activity.UserBindActivity";
    private static final String EXTRA_WX_USER_INFO = "wx_user_info";

    /**
     * 最近一次微信授权、尚未绑定手机号的微信账号，绑定时用
     */
    private static WxLoginVerifyBean wxAccount;

    private LoginListener loginListener;
    private AuthCodeListener authCodeListener;
    private BindCallback bindCallback;

    public interface LoginListener {
        void onLoginFailed(String msg);
    }

    public interface AuthCodeListener {
        void onGetAuthCodeSucceed();

        void onGetAuthCodeFailed(String msg);
    }

    public interface BindCallback {
        /**
         * @param entity result "1" means the phone is bound to a WeChat account already
         */
        void onCheckPhoneAllowBind(CheckBindPhoneEntity entity, String phone);

        void onCheckPhoneError(NetworkManager.Error error);

        void onBindSuccess();

        void onBindFailed(String msg);
    }

    public static boolean isLogin() {
        return UserSession.isLogin();
    }

    public void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    public void setAuthCodeListener(AuthCodeListener listener) {
        authCodeListener = listener;
    }

    /**
     * With a bind callback set, sendAuthCode checks first whether the phone may be bound.
     */
    public void setBindCallback(BindCallback callback) {
        bindCallback = callback;
    }

    /**
     * 发送短信验证码
     */
    public void sendAuthCode(final String phone) {
        // An invalid phone is rejected locally, with no request sent.
        if (!ClipboardUtils.isPhoneNumber(phone)) {
            if (authCodeListener != null) {
                authCodeListener.onGetAuthCodeFailed("请输入正确的手机号");
            }
            return;
        }
        // With a BindCallback set, no code is sent here. The check's answer goes to
        // onCheckPhoneAllowBind, and sending the bind code is left to checkPhoneAllowBind.
        if (bindCallback != null) {
            checkPhoneBind(phone);
            return;
        }
        sendAuthCodeRequest(new SendQRCodeRequest(phone));
    }

    /**
     * 手机号 + 验证码登录
     */
    public void loginWithPhone(final String phone, String code) {
        if (!ClipboardUtils.isPhoneNumber(phone)) {
            loginFailed("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            loginFailed("请输入验证码");
            return;
        }
        LoginRequest request = new LoginRequest();
        // Password grant, with the phone as username and the SMS code in the password field.
        request.grant_type = GRANT_TYPE_PASSWORD;
        request.client_id = AppConfig2.OAUTH_CLIENT_ID;
        request.client_secret = AppConfig2.OAUTH_CLIENT_SECRET;
        request.username = phone;
        request.password = code;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<AuthDto>() {
            @Override
            public void onResponse(AuthDto response, NetworkManager.Error error) {
                // A response without an access token also counts as failure. With no error object,
                // the message is then MSG_UNKNOWN.
                if (error == null && !TextUtils.isEmpty(response.getAccess_token())) {
                    UserSession.getInstance().login(response, phone);
                } else {
                    loginFailed(error != null ? error.getErrorMessage() : NetworkManager.Error.MSG_UNKNOWN);
                }
            }
        });
    }

    /**
     * 请求微信授权，结果以 WxEntryEvent 回来，state 原样带回
     */
    public void requestWxLogin(String state) {
        // sendWxAuth returns false both when WeChat is missing and when sendReq refuses. Both
        // cases get the same install message.
        if (!sendWxAuth(state)) {
            loginFailed("请先安装微信");
        }
    }

    /**
     * 用微信授权码登录：已绑定手机号的直接登录，未绑定的去绑定手机号
     */
    public void loginWithWxCode(String code) {
        WxLoginVerifyRequest request = new WxLoginVerifyRequest();
        request.code = code;
        request.channel = CHANNEL;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<WxLoginVerifyBean>() {
            @Override
            public void onResponse(WxLoginVerifyBean response, NetworkManager.Error error) {
                if (error != null) {
                    loginFailed(error.getErrorMessage());
                } else if (WxLoginVerifyBean.BIND_TYPE.equals(response.getIsBind()) && response.getToken() != null) {
                    wxAccount = null;
                    UserSession.getInstance().login(response.getToken(), response.getCustphone());
                } else {
                    wxAccount = response;
                    // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
                    // added; Android needs it for an activity started outside an activity context.
                    Context context = AybApplication.getAppContext();
                    Intent intent = new Intent();
                    intent.setClassName(context, USER_BIND_ACTIVITY);
                    intent.putExtra(EXTRA_WX_USER_INFO, response.getUserinfo());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * 查询手机号是否已绑定微信，结果交给 BindCallback.onCheckPhoneAllowBind
     */
    public void checkPhoneBind(final String phone) {
        CheckPhoneBindStatusRequest request = new CheckPhoneBindStatusRequest();
        request.data = new CheckPhoneBindStatusRequest.CheckBindDataBean();
        request.data.phone = phone;
        // Whole seconds since the epoch, truncated from milliseconds.
        request.data.time = System.currentTimeMillis() / 1000;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<CheckBindPhoneEntity>() {
            @Override
            public void onResponse(CheckBindPhoneEntity response, NetworkManager.Error error) {
                // The answer is dropped if no BindCallback is set when it arrives.
                if (bindCallback == null) {
                    return;
                }
                if (error == null) {
                    bindCallback.onCheckPhoneAllowBind(response, phone);
                } else {
                    bindCallback.onCheckPhoneError(error);
                }
            }
        });
    }

    /**
     * 手机号可以绑定：发送绑定微信用的验证码
     */
    public void checkPhoneAllowBind(String phone) {
        VcodeForWeChatBindRequest request = new VcodeForWeChatBindRequest();
        request.data = new VcodeForWeChatBindRequest.VcodeBindBean();
        request.data.phone = phone;
        request.data.time = System.currentTimeMillis() / 1000;
        sendAuthCodeRequest(request);
    }

    /**
     * 把最近授权的微信账号绑定到手机号，成功后即登录
     */
    public void bindPhone(final String phone, String code) {
        // Without a kept account there is nothing to bind. This is the case after a direct login
        // cleared it, or before any unbound WeChat answer.
        if (wxAccount == null) {
            if (bindCallback != null) {
                bindCallback.onBindFailed("微信授权已失效，请重新登录");
            }
            return;
        }
        BindPhoneRequest request = new BindPhoneRequest();
        request.data = new BindPhoneRequest.BindDataBean();
        request.data.phone = phone;
        request.data.vcode = code;
        request.data.openid = wxAccount.getOpenid();
        request.data.unionid = wxAccount.getUnionid();
        request.data.channel = CHANNEL;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<AuthDto>() {
            @Override
            public void onResponse(AuthDto response, NetworkManager.Error error) {
                if (error == null && !TextUtils.isEmpty(response.getAccess_token())) {
                    // Cleared on success, so a later bindPhone fails until WeChat authorizes
                    // again.
                    wxAccount = null;
                    UserSession.getInstance().login(response, phone);
                    if (bindCallback != null) {
                        bindCallback.onBindSuccess();
                    }
                } else if (bindCallback != null) {
                    bindCallback.onBindFailed(error != null ? error.getErrorMessage() : NetworkManager.Error.MSG_UNKNOWN);
                }
            }
        });
    }

    /**
     * 拉起微信授权；没装微信时 false
     */
    static boolean sendWxAuth(String state) {
        // Builds the API with the app context and the configured app id on every call.
        IWXAPI api = WXAPIFactory.createWXAPI(AybApplication.getAppContext(), Config.WX_APPID);
        if (!api.isWXAppInstalled()) {
            return false;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = WX_SCOPE;
        req.state = state;
        // Returns whatever sendReq reports, so false can also mean the request was not accepted.
        return api.sendReq(req);
    }

    /**
     * 验证码请求的结果交给 authCodeListener
     */
    private <T> void sendAuthCodeRequest(Object request) {
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<T>() {
            @Override
            public void onResponse(T response, NetworkManager.Error error) {
                if (authCodeListener == null) {
                    return;
                }
                if (error == null) {
                    authCodeListener.onGetAuthCodeSucceed();
                } else {
                    authCodeListener.onGetAuthCodeFailed(error.getErrorMessage());
                }
            }
        });
    }

    private void loginFailed(String msg) {
        if (loginListener != null) {
            loginListener.onLoginFailed(msg);
        }
    }
}

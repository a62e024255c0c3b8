/*
 * Wraps the account requests (phone rebinding, WeChat bind and unbind, the sign-order and
 * deregister checks, deregistration) so that each one builds a single request object and sends it
 * through one of two private send overloads. Methods taking a ResultCallback get failures turned
 * into onFailed calls. Methods taking a DataListener get the raw NetworkManager.Error. The class
 * keeps no state of its own.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.WxLoginVerifyBean;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.ChangePhoneRequest;
import com.zallalio.ayb.request.CheckDeregisterRequest;
import com.zallalio.ayb.request.CheckSignOrderRequest;
import com.zallalio.ayb.request.SendDeregisterCodeRequest;
import com.zallalio.ayb.request.SendQRCodeRequest;
import com.zallalio.ayb.request.UnBindWeChatRequest;
import com.zallalio.ayb.request.UnregisterRequest;
import com.zallalio.ayb.request.VerifyForBindRequest;

/**
 * 账户：换绑手机号、绑定 / 解绑微信、注销账户。
 */
public class AccountModel {

    /**
     * 需要登录的操作的结果
     */
    public interface UserSessionCallback {
        void notLogin();

        void onError(String errMsg);
    }

    /**
     * Same result as isLogin; both read UserSession directly and send no request.
     */
    public static boolean isLoggedIn() {
        return UserSession.isLogin();
    }

    public static boolean isLogin() {
        return UserSession.isLogin();
    }

    /**
     * 请求微信授权，结果以 WxEntryEvent 回来，state 原样带回
     */
    public void requestWeChatAuth(String state) {
        // Only starts the authorization; nothing returns through this method or a callback here.
        LoginModel.sendWxAuth(state);
    }

    /**
     * 用微信授权码把微信绑定到当前账户
     */
    public void bindWeChat(String code, ResultCallback<WxLoginVerifyBean> callback) {
        send(new VerifyForBindRequest(code), callback);
    }

    public void unbindWeChat(ResultCallback<UnBindWeChatRequest.Response> callback) {
        send(new UnBindWeChatRequest(), callback);
    }

    /**
     * 有进行中的签约订单时不能换绑手机号：失败即有
     */
    public void checkSignOrder(ModelCallbacks.DataListener<CheckSignOrderRequest.Response> listener) {
        send(new CheckSignOrderRequest(), listener);
    }

    public void sendQRCode(String phone, ResultCallback<SendQRCodeRequest.Response> callback) {
        send(new SendQRCodeRequest(phone), callback);
    }

    /**
     * 换绑到新手机号；成功后原登录失效
     */
    public void changePhone(String phone, String code, ResultCallback<ChangePhoneRequest.Response> callback) {
        send(new ChangePhoneRequest(phone, code), callback);
    }

    /**
     * 能否注销：有未完成订单或签约订单时失败，subCode 50001 / 50002
     */
    public void checkDeregister(ModelCallbacks.DataListener<CheckDeregisterRequest.Response> listener) {
        send(new CheckDeregisterRequest(), listener);
    }

    /**
     * 向当前手机号发送注销验证码
     */
    public void sendDeregisterCode(ModelCallbacks.DataListener<SendDeregisterCodeRequest.Response> listener) {
        send(new SendDeregisterCodeRequest(), listener);
    }

    public void deregister(String code, ModelCallbacks.DataListener<UnregisterRequest.Response> listener) {
        send(new UnregisterRequest(code), listener);
    }

    /**
     * Chosen at compile time whenever the argument's static type is ResultCallback, so these
     * callers never see the raw Error.
     */
    private <T> void send(Object request, final ResultCallback<T> callback) {
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<T>() {
            @Override
            public void onResponse(T response, NetworkManager.Error error) {
                // A null error counts as success, and the response is forwarded as is, even when
                // it is null.
                if (error == null) {
                    callback.onSucceed(response);
                } else if (error.errorInfo != null) {
                    callback.onFailed(error.errorInfo);
                } else {
                    // Without errorInfo only the message survives, reported under CODE_UNKNOWN.
                    callback.onFailed(NetworkManager.Error.CODE_UNKNOWN, error.getErrorMessage());
                }
            }
        });
    }

    /**
     * DataListener callers get the NetworkManager.Error itself and must read code or subCode on
     * their own.
     */
    private <T> void send(Object request, final ModelCallbacks.DataListener<T> listener) {
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<T>() {
            @Override
            public void onResponse(T response, NetworkManager.Error error) {
                if (error == null) {
                    listener.onSuccess(response);
                } else {
                    listener.onError(error);
                }
            }
        });
    }
}

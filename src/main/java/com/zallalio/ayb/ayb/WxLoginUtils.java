/*
 * Sends an authorization request for the snsapi_userinfo scope through the WeChat SDK and stores
 * the caller's listener in a static slot. authCallBack later passes only the data string to that
 * listener, once, and then clears it.
 */
package com.zallalio.ayb.ayb;

import android.content.Context;

import com.zallalio.ayb.Config;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登陆
 */

public class WxLoginUtils {

    public interface OnCallBack {
        void finishAuth(String data);
    }

    public static OnCallBack mCallBack;

    public static void sendWXAuthRequest(Context context, OnCallBack call) {
        mCallBack = call;
        IWXAPI api = WXAPIFactory.createWXAPI(context, Config.WX_APPID);
        SendAuth.Req request = new SendAuth.Req();
        request.scope = "snsapi_userinfo";
        request.state = "wechat_sdk_demo_test";
        api.sendReq(request);
    }

    public static void authCallBack(int result, String data) {
        if (mCallBack != null) {
            mCallBack.finishAuth(data);
            mCallBack = null;
        }
    }
}

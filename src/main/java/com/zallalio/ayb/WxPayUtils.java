/*
 * Builds a payment request from the order fields in AppPayInfo, stamps it with Config.WX_APPID and
 * sends it through the WeChat SDK. The listener that appPay stored later gets the result string
 * from payCallBack, which delivers it once and then clears the listener.
 */
package com.zallalio.ayb;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付
 */

public class WxPayUtils {

    public interface OnCallBack {
        void finishPay(String data);
    }

    public class AppPayInfo {
        String partnerId ="";
        String prepayId ="";
        String packageValue ="";
        String nonceStr ="";
        String timeStamp ="";
        String sign ="";
    }

    /**
     * One shared slot. A second appPay before the first result arrives replaces the earlier
     * listener, and payCallBack then never reaches that earlier one.
     */
    public static OnCallBack mCallBack;

    public static void appPay(Context context, AppPayInfo info, OnCallBack call) {
        mCallBack = call;
        PayReq request = new PayReq();
        request.appId = Config.WX_APPID;
        request.partnerId = info.partnerId;
        request.prepayId = info.prepayId;
        request.packageValue = info.packageValue;
        request.nonceStr = info.nonceStr;
        request.timeStamp = info.timeStamp;
        request.sign = info.sign;
        request.transaction = "";
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.sendReq(request);
    }

    public static void payCallBack(String data, String mTag) {
        if (mCallBack != null) {
            mCallBack.finishPay(data);
            mCallBack = null;
        }
    }
}

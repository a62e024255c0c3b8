/*
 * Opens the WeChat app with the configured app id, or shows a toast instead when WeChat is not
 * installed.
 */
package com.zallalio.ayb.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zallalio.ayb.Config;
import com.zallalio.ayb.util.ToastUtils;

/**
 * 打开微信
 */
public class WxApiHelper {

    public static void open(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Config.WX_APPID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(context, "您还没有安装微信");
            return;
        }
        api.openWXApp();
    }
}

/*
 * Launches a WeChat mini program through the Tencent OpenSDK and holds a single static callback
 * for the result. open stores the caller's callback, checks that WeChat is installed, builds a
 * WXLaunchMiniProgram request from a MiniAppInfo and sends it. backToApp later hands a string to
 * that callback once and then clears it.
 */
package com.zallalio.ayb;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @Description: 启动微信内嵌小程序工具类
 */

public class WxMiniAppUtils {
    private static final String TAG = "WxMiniAppUtils";
    /**
     * 小程序信息
     */
    public class MiniAppInfo {
        /**
         * 拉起的小程序的username
         */
        String id;
        /**
         * 拉起小程序页面的可带参路径
         */
        String path;
        /**
         * 设置打开小程序版本
         * public static final int MINIPROGRAM_TYPE_RELEASE = 0;//正式
         * public static final int MINIPROGRAM_TYPE_TEST = 1;//测试
         * public static final int MINIPROGRAM_TYPE_PREVIEW = 2;//体验
         */
        int type;
    }

    /**
     * A shared static slot that each open call replaces, even when WeChat is missing; backToApp
     * sets it back to null after one delivery.
     */
    public static OnCallBack mCallBack;

    /**
     * @Description: 打开小程序
     */

    public static void  open(Context context, MiniAppInfo info, OnCallBack mCallBack) {

        WxMiniAppUtils.mCallBack = mCallBack;

        IWXAPI mIWXAPI = WXAPIFactory.createWXAPI(context, Config.WX_APPID);

        // Without WeChat only a toast is shown and no request is sent, yet the callback stays
        // stored.
        if (!mIWXAPI.isWXAppInstalled()) {
            Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();

        req.userName = info.id; // 填小程序原始id
        req.path = info.path;  //拉起小程序页面的可带参路径

        // Maps 0, 1 and 2 to release, test and preview; any other value, such as 5, falls through
        // to preview.
        switch (info.type) {
            case 0:
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;//可选打开 开发版，体验版和正式版
                break;
            case 1:
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
                break;
            case 2:
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                break;
            default:
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
        }

        mIWXAPI.sendReq(req);
    }

    public interface OnCallBack {
        void backToApp(String data);
    }

    public static void backToApp(String data){
        if (null != mCallBack) {
            Log.d(TAG, "[backToApp]" + data);
            mCallBack.backToApp(data);
            // Clearing the slot keeps a second backToApp call from reaching the same listener.
            mCallBack = null;
        }
    }

}

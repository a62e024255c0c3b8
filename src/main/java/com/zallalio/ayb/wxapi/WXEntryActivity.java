/*
 * Receives WeChat's replies for login, sharing and mini-program launches. Whether it is started or
 * reused, the intent goes to the SDK's handleIntent, which calls back into onResp on this
 * activity. The activity then finishes at once without showing anything. onResp passes each result
 * to the helper class for its type. A successful login is also posted on the EventBus as a
 * WxEntryEvent.
 */
package com.zallalio.ayb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zallalio.ayb.Config;
import com.zallalio.ayb.WxMiniAppUtils;
import com.zallalio.ayb.WxShareUtils;
import com.zallalio.ayb.ayb.WxLoginUtils;
import com.zallalio.ayb.model.bean.event.WxEntryEvent;

import de.greenrobot.event.EventBus;

/**
 * 微信回调页面：登录、分享、小程序返回的结果交给对应的工具类；登录结果也以 WxEntryEvent 交给原生页面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new reply rather than the one that first started
        // the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        WXAPIFactory.createWXAPI(this, Config.WX_APPID).handleIntent(intent, this);
        // finish() follows the dispatch, so the activity never stays on screen.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        boolean ok = resp.errCode == BaseResp.ErrCode.ERR_OK;
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                // On failure "0" is passed in place of an auth code, together with the real error
                // code.
                WxLoginUtils.authCallBack(resp.errCode, ok ? ((SendAuth.Resp) resp).code : "0");
                // Only a successful login is posted; the receiver picks it up by the state the
                // request was sent with.
                if (ok) {
                    // 原生页面的微信登录、绑定按 state 认领
                    WxEntryEvent event = new WxEntryEvent();
                    event.resultCode = resp.errCode;
                    event.code = ((SendAuth.Resp) resp).code;
                    event.state = ((SendAuth.Resp) resp).state;
                    EventBus.getDefault().post(event);
                }
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                // Sharing reports "1" on success and "0" otherwise, with the transaction that
                // identifies the request.
                WxShareUtils.shareCallBack(ok ? "1" : "0", resp.transaction);
                break;
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                // The text the mini program returns in extMsg is handed back to the app.
                WxMiniAppUtils.backToApp(((WXLaunchMiniProgram.Resp) resp).extMsg);
                break;
            default:
                break;
        }
    }
}

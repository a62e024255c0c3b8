/*
 * Receives WeChat Pay's reply. The intent goes through the SDK's handleIntent, which calls onResp,
 * and the activity finishes at once. For a payment reply onResp always tells WxPayUtils the
 * result. On success it also sends a broadcast. When the payment was started with a type of "1" or
 * "2" in extData, it also posts a PayEvent through EventTracker.
 */
package com.zallalio.ayb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zallalio.ayb.Config;
import com.zallalio.ayb.WxPayUtils;
import com.zallalio.ayb.model.bean.event.PayEvent;
import com.zallalio.ayb.util.EventTracker;

/**
 * 微信支付回调页面：支付结果交给 WxPayUtils 和原生版的支付页
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        WXAPIFactory.createWXAPI(this, Config.WX_APPID).handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Replies of other types are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The result is reduced to "1" for success and "0" for any error or cancel, and passed
            // with the transaction.
            WxPayUtils.payCallBack(resp.errCode == BaseResp.ErrCode.ERR_OK ? "1" : "0", resp.transaction);
            // 旧版的支付页收这个广播
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                sendBroadcast(new Intent("com.zallalio.ayb.wxpay"));
            }
            // 原生版的支付页按发起时带的支付类型（1 预付，2 支付）收 PayEvent：0 成功，-2 取消，其它显示 errStr；
            // 旧版的页带的是单号，不发
            String payType = ((PayResp) resp).extData;
            // Parsing is reached only for "1" or "2", so parseInt cannot fail; any other extData,
            // including null, sends no event.
            if ("1".equals(payType) || "2".equals(payType)) {
                PayEvent event = new PayEvent();
                event.type = Integer.parseInt(payType);
                event.channel = "WeiXin";
                // The raw error code is kept, so a receiver can tell a cancel (-2) from a failure.
                event.resultCode = resp.errCode;
                event.result = resp.errStr;
                EventTracker.post(event);
            }
        }
    }
}

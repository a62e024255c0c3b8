/*
 * Bridges page script in a WebView to native code: a JSON string from the page is parsed into a
 * JsAction and routed by its action value, either to FindEventActivity carrying that action or to
 * WxApiHelper.open.
 */
package com.zallalio.ayb.web;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.zallalio.ayb.activity.FindEventActivity;
import com.zallalio.ayb.util.Logger2;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.wxapi.WxApiHelper;

public class NativeJs {

    private final String TAG = NativeJs.class.getSimpleName();

    private Context mContext;

    public NativeJs(Context context) {
        mContext = context;
    }

    /**
     * Exposed to page script, so it may be called with any string; a null parse result or any
     * action other than "url" or "wx" does nothing beyond the log line.
     */
    @JavascriptInterface
    public void openWeb(String params) {
        Logger2.log(TAG, params);
        JsAction action = JsonParser.parseJsAction(params);
        if (action != null) {
            if ("url".equals(action.getAction())) {
                Intent intent = new Intent(mContext, FindEventActivity.class);
                // The whole parsed action travels as the "JsAction" extra for the started activity
                // to read.
                intent.putExtra("JsAction", action);
                mContext.startActivity(intent);
            } else if ("wx".equals(action.getAction())) {
                WxApiHelper.open(mContext);
            }
        }

    }

    @JavascriptInterface
    public void open() {
        ToastUtils.show(mContext, "sdfsd");
    }
}

/*
 * Base text response handler. The HTTP-level callbacks pass the raw body on to onSuccess(String)
 * and onFailure(String), which subclasses override. Each successful body first goes to
 * JsonParser.saveSetup when a context exists.
 */
package com.zallalio.ayb.activity;

import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * 拿到返回原文的回调。/setup 返回的配置先存到本地，再交给 onSuccess。
 */
public class ResponseHandler extends TextHttpResponseHandler {

    protected final Context context;

    public ResponseHandler(Context context) {
        this.context = context;
    }

    /**
     * 返回 true 表示已处理
     */
    public boolean onSuccess(String res) {
        return true;
    }

    /**
     * By default a failure shows the network error toast; with a null context nothing is shown.
     */
    public void onFailure(String res) {
        if (context != null) {
            ToastUtils.showNetworkError(context);
        }
    }

    /**
     * 取返回里的整数字段，取不到时为 -1
     */
    public int parseInt(String key, String res) {
        try {
            // optInt gives -1 for a missing or non-numeric key, and a null res throws
            // NullPointerException from the constructor, which is also mapped to -1. A real value
            // of -1 looks the same.
            return new JSONObject(res).optInt(key, -1);
        } catch (JSONException e) {
            return -1;
        } catch (NullPointerException e) {
            return -1;
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        if (context != null) {
            JsonParser.saveSetup(context, responseString);
        }
        // The boolean returned by onSuccess(String) is not used here.
        onSuccess(responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(responseString);
    }
}

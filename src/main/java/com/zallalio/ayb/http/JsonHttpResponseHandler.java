/*
 * Turns the text response handler's callbacks into two simpler ones: a 2xx body is wrapped in an
 * ApiResult for onSuccess, and every other outcome goes to onFailure with the raw body.
 */
package com.zallalio.ayb.http;

import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 返回成功（2xx）时交给 onSuccess，网络错误和其他状态交给 onFailure
 */
public abstract class JsonHttpResponseHandler extends TextHttpResponseHandler {

    protected final Context context;

    public JsonHttpResponseHandler(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(int statusCode, ApiResult response);

    public abstract void onFailure(Throwable error, String content);

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String responseString) {
        onSuccess(statusCode, new ApiResult(responseString));
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // A failure that comes without a throwable, such as a 500 reply, gets an Exception reading
        // "status 500" instead.
        onFailure(throwable != null ? throwable : new Exception("status " + statusCode), responseString);
    }
}

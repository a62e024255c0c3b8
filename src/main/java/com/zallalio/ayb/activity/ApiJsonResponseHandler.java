/*
 * Adapts ResponseHandler's string callbacks to typed ones: each success body is wrapped in an
 * ApiResult, and each failure drops the raw text before calling the no-argument onFailure.
 */
package com.zallalio.ayb.activity;

import android.content.Context;

import com.zallalio.ayb.net.ApiResult;

/**
 * 把返回解析成 ApiResult 的回调；网络错误或接口拒绝（非 2xx）时调用 onFailure()
 */
public abstract class ApiJsonResponseHandler extends ResponseHandler {

    public ApiJsonResponseHandler(Context context) {
        super(context);
    }

    protected abstract void onFailure();

    protected abstract void onSuccess(ApiResult result);

    @Override
    public boolean onSuccess(String res) {
        onSuccess(new ApiResult(res));
        // Always reports the response as handled.
        return true;
    }

    @Override
    public void onFailure(String res) {
        onFailure();
    }
}

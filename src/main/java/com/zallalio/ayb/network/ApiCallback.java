/*
 * A response handler that shows toasts for two cases: a non-success result that carries a message,
 * and a network failure. Subclasses override onSuccess(ApiResult) and can call super to keep the
 * message toast.
 */
package com.zallalio.ayb.network;

import android.content.Context;

import com.zallalio.ayb.http.ApiResult;
import com.zallalio.ayb.http.JsonHttpResponseHandler;
import com.zallalio.ayb.util.ToastUtils;

/**
 * 只关心成功返回的回调；失败时提示网络错误
 */
public class ApiCallback extends JsonHttpResponseHandler {

    public ApiCallback(Context context) {
        super(context);
    }

    public void onSuccess(ApiResult result) {
        // A toast needs a context and a non-empty message, so a failed result with an empty
        // message stays silent.
        if (!result.isSuccess() && context != null && result.getMessage().length() > 0) {
            ToastUtils.show(context, result.getMessage());
        }
    }

    @Override
    public void onSuccess(int statusCode, ApiResult response) {
        // Sends the status-code callback to the single-argument method, so subclasses only
        // override that one.
        onSuccess(response);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // A null context skips the toast.
        if (context != null) {
            ToastUtils.showNetworkError(context);
        }
    }
}

/*
 * Handles the reply to feedback submitted from FeedbackActivity. A successful ApiResult hides the
 * input and the submit button, shows the thank-you view and dismisses any toast. A failed result
 * toasts a retry message, while network failures fall through to the inherited onFailure.
 */
package com.zallalio.ayb.activity;

import android.content.Context;
import android.view.View;

import com.zallalio.ayb.http.ApiResult;
import com.zallalio.ayb.util.ToastUtils;

/**
 * 意见提交成功后显示感谢
 */
public class FeedbackResponseHandler extends ResponseHandler {

    private final FeedbackActivity activity;

    public FeedbackResponseHandler(FeedbackActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean onSuccess(String res) {
        ApiResult result = new ApiResult(res);
        if (result.isSuccess()) {
            activity.contentView.setVisibility(View.GONE);
            activity.successView.setVisibility(View.VISIBLE);
            activity.submitButton.setVisibility(View.GONE);
            ToastUtils.dismiss(activity);
        } else {
            ToastUtils.show(activity, "提交失败，请稍后再试");
        }
        return true;
    }
}

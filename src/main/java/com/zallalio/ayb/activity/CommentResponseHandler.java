/*
 * Handles the reply to a review submitted from EvaluateActivity. Building the handler raises the
 * activity's submitting flag, and both callbacks clear it. On success the shared Order gets a
 * nonzero star count, and the page then either opens the order detail or hands the order back to
 * its caller, depending on the launching intent's "where" extra.
 */
package com.zallalio.ayb.activity;

import android.content.Context;
import android.content.Intent;

import com.zallalio.ayb.App;
import com.zallalio.ayb.bean.Order;
import com.zallalio.ayb.http.ApiResult;
import com.zallalio.ayb.util.ActivityUtils;
import com.zallalio.ayb.util.ToastUtils;

/**
 * 评价提交的结果：从订单来的以 9921 带回订单，从通知来的打开订单详情
 */
public class CommentResponseHandler extends ResponseHandler {

    private final EvaluateActivity activity;
    private final Order order;

    public CommentResponseHandler(EvaluateActivity activity, Context context, Order order) {
        super(context);
        this.activity = activity;
        this.order = order;
        // Raised in the constructor, so the flag is set as soon as the request is built and stays
        // set until one of the callbacks below runs.
        activity.submitting = true;
    }

    @Override
    public boolean onSuccess(String res) {
        activity.submitting = false;
        ApiResult result = new ApiResult(res);
        if (!result.isSuccess()) {
            ToastUtils.show(activity, "评价失败！");
            return true;
        }
        // Marks the order as reviewed without lowering an existing rating: 0 becomes 1, while 4
        // stays 4.
        order.commentStar = Math.max(order.commentStar, 1);
        App.notifyDataChanged(null);
        // A missing extra defaults to 100 and takes the default branch, so only 101 opens the
        // order detail.
        switch (activity.getIntent().getIntExtra("where", 100)) {
            case 101:
                ActivityUtils.startOrderDetail(activity, order);
                activity.finish();
                break;
            default:
                Intent intent = new Intent();
                intent.putExtra("order", order);
                // Result code 9921 carries the updated order back to the activity that launched
                // this one.
                activity.setResult(9921, intent);
                activity.finish();
                break;
        }
        return true;
    }

    @Override
    public void onFailure(String res) {
        activity.submitting = false;
        ToastUtils.show(activity, "评价失败！");
    }
}

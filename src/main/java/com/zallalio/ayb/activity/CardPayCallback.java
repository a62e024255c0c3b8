/*
 * Handles the server reply to a balance payment posted by ConfirmPayListener. The reply is parsed
 * into an ApiResult: success hands pay way 5 back through finishWithPayWay and closes the page,
 * code 40303 shows an insufficient-balance toast, and any other code toasts the server message.
 */
package com.zallalio.ayb.activity;

import android.content.Context;

import com.zallalio.ayb.http.ApiResult;
import com.zallalio.ayb.util.ToastUtils;

/**
 * 余额支付的结果：成功以线上会员（5）返回订单，40303 是余额不足
 */
public class CardPayCallback extends ResponseHandler {

    private final PayOrderActivity activity;

    public CardPayCallback(PayOrderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean onSuccess(String res) {
        ApiResult result = new ApiResult(res);
        // Re-enabled before branching so every parsed outcome lets the user tap pay again.
        activity.payButton.setEnabled(true);
        if (result.isSuccess()) {
            activity.finishWithPayWay(5);
            activity.finish();
        } else if (result.getCode() == 40303) {
            ToastUtils.show(activity, "支付失败，余额不足！");
        } else {
            ToastUtils.show(activity, result.getMessage());
        }
        return true;
    }

    @Override
    public void onFailure(String res) {
        activity.payButton.setEnabled(true);
        super.onFailure(res);
    }
}

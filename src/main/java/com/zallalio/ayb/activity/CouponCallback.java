/*
 * Handles the user-status reply that gates payment in PayOrderActivity. The parsed status is
 * stored on the activity and the balance-pay radio is relabelled. For VIP users the radio shows
 * the balance in a colored span, becomes visible, and is auto-selected when the balance is
 * positive. An unparsable reply or a finishing activity returns early, before the pay layout and
 * button are made visible.
 */
package com.zallalio.ayb.activity;

import android.content.Context;
import android.view.View;

import com.zallalio.ayb.R;
import com.zallalio.ayb.bean.UserStatus;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.util.SpanUtils;

/**
 * 用户状态到了才能支付：会员显示余额支付，余额大于 0 时默认选中
 */
public class CouponCallback extends ResponseHandler {

    private final PayOrderActivity activity;

    public CouponCallback(PayOrderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean onSuccess(String res) {
        UserStatus status = JsonParser.parseUserStatus(res);
        if (status == null || activity.isFinishing()) {
            return true;
        }
        activity.userStatus = status;
        // Cleared before appending, so a repeated reply does not stack the labels.
        activity.vipPayRadio.setText("");
        activity.vipPayRadio.append("  余额支付 ");
        if (status.isVip()) {
            activity.vipPayRadio.append(SpanUtils.colorText(activity, " 余额:" + status.getBalance() + "元",
                    R.color.subject_2, 13));
            activity.vipPayRadio.setVisibility(View.VISIBLE);
            if (status.getBalance() > 0.0) {
                // performClick rather than setChecked, so the radio's click listener runs as if
                // the user had tapped it.
                activity.vipPayRadio.performClick();
            }
        }
        activity.payLayout.setVisibility(View.VISIBLE);
        activity.payButton.setVisibility(View.VISIBLE);
        return true;
    }
}

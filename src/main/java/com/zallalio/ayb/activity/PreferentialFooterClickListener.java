/*
 * Opens WeChat through ActionUtil when the coupon list footer is tapped, so the user can follow
 * the account that hands out coupons.
 */
package com.zallalio.ayb.activity;

import android.view.View;

import com.zallalio.ayb.util.ActionUtil;

/**
 * 领券：打开微信关注公众号
 */
public class PreferentialFooterClickListener implements View.OnClickListener {

    private final MyPreferentialActivity activity;

    public PreferentialFooterClickListener(MyPreferentialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActionUtil.openWeixin(activity);
    }
}

/*
 * One-method callback that is handed the current UserStatus.
 */
package com.zallalio.ayb.callback;

import com.zallalio.ayb.bean.UserStatus;

/**
 * 有新的优惠券
 */
public interface CouponListener {
    void onCoupon(UserStatus userStatus);
}

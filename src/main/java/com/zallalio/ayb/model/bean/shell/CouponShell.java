/*
 * Wraps one CouponDto as a shell, with no other fields.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.dto.CouponDto;

public class CouponShell extends BaseShell {
    public CouponDto coupon;
}

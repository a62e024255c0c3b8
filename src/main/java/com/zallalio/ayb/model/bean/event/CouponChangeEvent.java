/*
 * Event carrying one CouponDto in a public field, null until set.
 */
package com.zallalio.ayb.model.bean.event;

import com.zallalio.ayb.model.bean.dto.CouponDto;

public class CouponChangeEvent extends BaseEvent {
    public CouponDto couponDto;
}

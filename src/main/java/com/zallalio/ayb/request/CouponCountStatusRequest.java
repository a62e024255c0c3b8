/*
 * Declares the coupon count endpoint and its reply: Response wraps one CountBean in its count
 * field, whose three string fields hold the unused, used and expired totals as text.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.ResponseType;

/**
 * 优惠券数量统计请求
 */
@Api(hostType = 0, path = "/v1/coupon/countStatus")
public class CouponCountStatusRequest {

    public static class CountBean extends BaseBean {
        /**
         * 待使用
         */
        public String unused;
        /**
         * 已使用
         */
        public String used;
        /**
         * 已过期
         */
        public String expire;

    }

    @ResponseType
    public static class Response {
        public CountBean count;
    }

}

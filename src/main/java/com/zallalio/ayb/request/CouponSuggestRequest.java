/*
 * Holds the four query values for the suggested-coupon list; all are strings, and any left null is
 * dropped from the query rather than sent empty.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.CouponsEntity;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Param;

/**
 * 获取推荐优惠券列表请求
 */
@Api(hostType = 0, path = "/v2/coupon/suggest", response = CouponsEntity.class)
public class CouponSuggestRequest extends BaseRequest {

    @Param
    public String scode;
    @Param
    public String date;
    @Param
    public String city;
    @Param
    public String key;

}

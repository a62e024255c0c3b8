/*
 * Names the coupon banner endpoint and declares its reply shape, a picture URL and a link; the
 * request itself sends no parameters.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.ResponseType;

@Api(hostType = 0, path = "/v2/cms/getCouponBanner")
public class CouponBannerRequest extends BaseRequest {

    @ResponseType
    public class Response extends BaseBean {

        public String picUrl;
        public String link;

    }
}

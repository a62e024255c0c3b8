package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BaseBean;
import com.zallalio.network.annotation.Api;
import com.zallalio.network.annotation.ResultModel;

@Api(hostType = 0, path = "/v2/cms/getCouponBanner")
public class CouponBannerRequest extends BaseRequest {

    @ResultModel
    public class Response extends BaseBean {

        public String picUrl;
        public String link;

    }
}

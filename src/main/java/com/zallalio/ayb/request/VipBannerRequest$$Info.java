/*
 * Describes the GET call for VipBannerRequest. The constructor fills the inherited settings: path,
 * a 10000 timeout, retryTimes 1, empty parameter maps and BannerEntity as the response type.
 * setParameters adds nothing, because the request has no fields.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.BannerEntity;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class VipBannerRequest$$Info extends BaseRequestInfo<VipBannerRequest>  {

    public VipBannerRequest$$Info() {
        method = Http.Method.Get;
        hostType = 0;
        path = "/v1/conf/banner/member";
        timeoutMills = 10000;
        retryTimes = 1;
        urlParameters = new HashMap<String, String>();
        postParameters = new HashMap<String, String>();
        headerParameters = new HashMap<String, String>();
        responseClass = BannerEntity.class;
    }

    @Override
    public void setParameters() {
        if (request == null) return;

    }
}

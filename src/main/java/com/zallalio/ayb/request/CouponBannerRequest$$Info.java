/*
 * Describes the parameterless GET call to /v2/cms/getCouponBanner, whose reply is read into
 * CouponBannerRequest.Response; setParameters adds nothing to any of the three parameter maps,
 * whether or not a request is set.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class CouponBannerRequest$$Info extends BaseRequestInfo<CouponBannerRequest> {
  public CouponBannerRequest$$Info() {
    this.method = Http.Method.Get;
    this.hostType = 0;
    this.path = "/v2/cms/getCouponBanner";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = CouponBannerRequest.Response.class;
  }

  @Override
  public void setParameters() {
    if (request == null) ;
 
  }
}

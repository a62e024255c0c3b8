/*
 * Describes the GET call to /v1/coupon/countStatus with host type 0, a 10000 timeout and one
 * retry; the reply is read into CouponCountStatusRequest.Response, and setParameters puts nothing
 * into the URL, body or header maps.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class CouponCountStatusRequest$$Info extends BaseRequestInfo<CouponCountStatusRequest> {
  public CouponCountStatusRequest$$Info() {
    this.method = Http.Method.Get;
    this.hostType = 0;
    this.path = "/v1/coupon/countStatus";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = CouponCountStatusRequest.Response.class;
  }

  @Override
  public void setParameters() {
    if (request == null) ;
 
  }
}

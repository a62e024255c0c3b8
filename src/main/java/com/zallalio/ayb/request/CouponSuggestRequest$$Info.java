/*
 * Describes the GET call to /v2/coupon/suggest for a CouponSuggestRequest, answered with a
 * CouponsEntity. setParameters copies scode, date, city and key into the query map under their own
 * names.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.CouponsEntity;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class CouponSuggestRequest$$Info extends BaseRequestInfo<CouponSuggestRequest> {
  public CouponSuggestRequest$$Info() {
    this.method = Http.Method.Get;
    this.hostType = 0;
    this.path = "/v2/coupon/suggest";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = CouponsEntity.class;
  }

  @Override
  public void setParameters() {
    // Each of the four fields is checked on its own, so a request with only city set yields a
    // query map holding just city, and a request with none set sends no query parameters.
    if (request != null) {
      if (request.scode != null) urlParameters.put("scode", request.scode.toString());
      if (request.date != null) urlParameters.put("date", request.date.toString());
      if (request.city != null) urlParameters.put("city", request.city.toString());
      if (request.key != null) urlParameters.put("key", request.key.toString());
    }
  }
}

/*
 * Describes the GET call to v1/custorder/getRewardButton with host type 0, a 10000 timeout and one
 * retry, reading the reply into GetRewardButtonRequest.Response and copying city into the query
 * string when it is not null.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class GetRewardButtonRequest$$Info extends BaseRequestInfo<GetRewardButtonRequest> {
  public GetRewardButtonRequest$$Info() {
    this.method = Http.Method.Get;
    this.hostType = 0;
    this.path = "v1/custorder/getRewardButton";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = GetRewardButtonRequest.Response.class;
  }

  @Override
  public void setParameters() {
    if (request != null && request.city != null) urlParameters.put("city", request.city.toString());
 
  }
}

/*
 * Fixed settings for the parameterless /v1/vipcard/vipPage GET call; the response type is the
 * nested Response class of MemberPageRequest rather than a shared bean.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class MemberPageRequest$$Info extends BaseRequestInfo<MemberPageRequest> {
  public MemberPageRequest$$Info() {
    method = Http.Method.Get;
    hostType = 0;
    path = "/v1/vipcard/vipPage";
    timeoutMills = 10000;
    retryTimes = 1;
    urlParameters = new HashMap<>();
    postParameters = new HashMap<>();
    headerParameters = new HashMap<>();
    responseClass = MemberPageRequest.Response.class;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void setParameters() {
      if (request != null) {

      }
  }
}

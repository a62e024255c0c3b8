/*
 * Describes the GET call to /v1/hero/getRemark, whose reply is read into
 * GetHeroCommentRequest.Response.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class GetHeroCommentRequest$$Info extends BaseRequestInfo<GetHeroCommentRequest> {
  public GetHeroCommentRequest$$Info() {
    this.method = Http.Method.Get;
    this.hostType = 0;
    this.path = "/v1/hero/getRemark";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = GetHeroCommentRequest.Response.class;
  }

  @Override
  public void setParameters() {
    // heroID and limit go into the query string; a null value for either is left out, so a request
    // built with a null limit asks only by heroID.
    if (request != null) {
      if (request.heroID != null) urlParameters.put("heroID", request.heroID.toString());
      if (request.limit != null) urlParameters.put("limit", request.limit.toString());
    }
  }
}

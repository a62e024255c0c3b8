/*
 * Describes the GET call to /v1/cms/scodequestionlists for a CommonProblemRequest. The constructor
 * fixes host type 0, a 10000 timeout, one retry and a CommonProblemEntity response, and
 * setParameters copies the request's scode into the URL query, leaving it out when null.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.CommonProblemEntity;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class CommonProblemRequest$$Info extends BaseRequestInfo<CommonProblemRequest> {
  public CommonProblemRequest$$Info() {
    this.method = Http.Method.Get;
    this.hostType = 0;
    this.path = "/v1/cms/scodequestionlists";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = CommonProblemEntity.class;
  }

  @Override
  public void setParameters() {
    if (request != null && request.scode != null) urlParameters.put("scode", request.scode.toString());
 
  }
}

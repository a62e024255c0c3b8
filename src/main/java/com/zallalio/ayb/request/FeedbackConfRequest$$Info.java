/*
 * Describes the parameterless GET call to /v2/feedback/listsConf, whose reply is read into
 * FeedbackConfRequest.Response, a list of QuestionTypeEntity; setParameters fills none of the URL,
 * body or header maps.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class FeedbackConfRequest$$Info extends BaseRequestInfo<FeedbackConfRequest> {
  public FeedbackConfRequest$$Info() {
    this.method = Http.Method.Get;
    this.hostType = 0;
    this.path = "/v2/feedback/listsConf";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = FeedbackConfRequest.Response.class;
  }

  @Override
  public void setParameters() {
    if (request == null) ;
 
  }
}

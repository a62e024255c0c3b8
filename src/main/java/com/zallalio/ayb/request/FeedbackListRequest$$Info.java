/*
 * Describes the parameterless GET call to /v2/feedback/listsforcust, answered with a
 * FeedbackListShell, using host type 0, a 10000 timeout and one retry; setParameters leaves every
 * parameter map empty.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.FeedbackListShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class FeedbackListRequest$$Info extends BaseRequestInfo<FeedbackListRequest> {
  public FeedbackListRequest$$Info() {
    this.method = Http.Method.Get;
    this.hostType = 0;
    this.path = "/v2/feedback/listsforcust";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = FeedbackListShell.class;
  }

  @Override
  public void setParameters() {
    if (request == null) ;
 
  }
}

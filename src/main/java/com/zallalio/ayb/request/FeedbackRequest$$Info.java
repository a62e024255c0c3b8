/*
 * Describes the POST to /v2/feedback/createforcust that creates a feedback entry, answered with a
 * BaseShell.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.shell.BaseShell;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class FeedbackRequest$$Info extends BaseRequestInfo<FeedbackRequest> {
  public FeedbackRequest$$Info() {
    this.method = Http.Method.Post;
    this.hostType = 0;
    this.path = "/v2/feedback/createforcust";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = BaseShell.class;
  }

  @Override
  public void setParameters() {
    // classifyID, classifyName, content and attachments each become a body entry of the same name;
    // any null one is left out, so a request with only content set posts a single content entry.
    // attachments is posted as one string in whatever form the caller gives it.
    if (request != null) {
      if (request.classifyID != null) postParameters.put("classifyID", request.classifyID.toString());
      if (request.classifyName != null) postParameters.put("classifyName", request.classifyName.toString());
      if (request.content != null) postParameters.put("content", request.content.toString());
      if (request.attachments != null) postParameters.put("attachments", request.attachments.toString());
    }
  }
}

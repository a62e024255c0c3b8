/*
 * Describes a GET that carries no parameters and expects a SuggestAndFeedbackEntity. setParameters
 * has nothing to copy, so the URL, POST and header maps all stay empty whether or not a request is
 * attached.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.SuggestAndFeedbackEntity;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class SuggestAndFeedbackRequest$$Info extends BaseRequestInfo<SuggestAndFeedbackRequest> {
 public SuggestAndFeedbackRequest$$Info() {
    this.method = Http.Method.Get;
    this.hostType = 0;
    this.path = "/v1/conf/kefupage/get";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = SuggestAndFeedbackEntity.class;
}

@Override
public void setParameters() {
       if(request != null) {
        }
    }
}

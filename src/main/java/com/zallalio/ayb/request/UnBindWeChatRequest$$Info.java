/*
 * Configures a GET with no parameters whose reply is parsed as UnBindWeChatRequest.Response; the
 * request has no fields to read, so setParameters adds nothing and all three maps stay empty.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class UnBindWeChatRequest$$Info extends BaseRequestInfo<UnBindWeChatRequest> {
 public UnBindWeChatRequest$$Info() {
    this.method = Http.Method.Get;
    this.hostType = 0;
    this.path = "v1/wechat/unbind";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = com.zallalio.ayb.request.UnBindWeChatRequest.Response.class;
}

@Override
public void setParameters() {
       if(request != null) {
        }
    }
}

/*
 * Configures the GET that verifies a WeChat code for binding and reads the reply as
 * WxLoginVerifyBean. setParameters copies code and channel into the URL parameter map, each only
 * when non-null.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.WxLoginVerifyBean;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class VerifyForBindRequest$$Info extends BaseRequestInfo<VerifyForBindRequest> {
 public VerifyForBindRequest$$Info() {
    this.method = Http.Method.Get;
    this.hostType = 0;
    this.path = "v1/wechat/verifyforbind";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = WxLoginVerifyBean.class;
}

@Override
public void setParameters() {
       if(request != null) {
            // The request's constructor always fills channel, so it is normally present, while a
            // null code drops only the code key.
            if(((VerifyForBindRequest)this.request).code != null) this.urlParameters.put( "code",((VerifyForBindRequest)this.request).code.toString());
            if(((VerifyForBindRequest)this.request).channel != null) this.urlParameters.put( "channel",((VerifyForBindRequest)this.request).channel.toString());
        }
    }
}

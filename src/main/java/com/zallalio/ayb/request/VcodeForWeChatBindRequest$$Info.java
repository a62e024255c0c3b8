/*
 * Describes a GET for a WeChat-bind SMS code with VcodeForWeChatBindBean as reply type; the whole
 * data object becomes one URL parameter named data.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.VcodeForWeChatBindBean;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class VcodeForWeChatBindRequest$$Info extends BaseRequestInfo<VcodeForWeChatBindRequest> {
 public VcodeForWeChatBindRequest$$Info() {
    this.method = Http.Method.Get;
    this.hostType = 0;
    this.path = "/v1/sms/vcodeforwechatbind";
    this.timeoutMills = 10000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = VcodeForWeChatBindBean.class;
}

@Override
public void setParameters() {
       if(request != null) {
            // The value is data.toString(), so the text sent is whatever toString VcodeBindBean
            // inherits through BaseBean; phone, time and signature are not separate keys.
            if(((VcodeForWeChatBindRequest)this.request).data != null) this.urlParameters.put( "data",((VcodeForWeChatBindRequest)this.request).data.toString());
        }
    }
}

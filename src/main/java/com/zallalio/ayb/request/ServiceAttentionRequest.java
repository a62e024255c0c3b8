/*
 * Wraps one scode value set through the constructor, and defines the reply as two lists of
 * strings, alertConf and focusConf. It does not extend BaseRequest.
 */
package com.zallalio.ayb.request;

import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.ResponseType;

import java.util.List;

@Api(hostType = 0, path = "/v2/cms/getSvcAttention")
public class ServiceAttentionRequest {

    @Param
    public String scode;

    public ServiceAttentionRequest(String scode) {
        this.scode = scode;
    }

    @ResponseType
    public static class Response {
        public List<String> alertConf;
        public List<String> focusConf;
    }
}

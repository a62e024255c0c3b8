/*
 * Fixed metadata for the token request: a POST to host type 2 with a 10-second timeout and one
 * retry, whose reply is parsed into AuthDto. setParameters copies the login fields into the POST
 * body.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.AuthDto;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class LoginRequest$$Info extends BaseRequestInfo<LoginRequest> {
    public LoginRequest$$Info() {
        this.method = Http.Method.Post;
        this.hostType = 2;
        this.path = "/oauth2/access_token";
        this.timeoutMills = 10000;
        this.retryTimes = 1;
        this.urlParameters = new HashMap<>();
        this.postParameters = new HashMap<>();
        this.headerParameters = new HashMap<>();
        this.responseClass = AuthDto.class;
    }

    @Override
    public void setParameters() {
        // With no request bound, nothing is added. Each field is copied only when it is non-null,
        // so a missing field is left out of the body rather than sent as an empty value.
        if (request != null) {
            if (request.grant_type != null) this.postParameters.put("grant_type", request.grant_type);
            if (request.client_id != null) this.postParameters.put("client_id", request.client_id);
            if (request.client_secret != null) this.postParameters.put("client_secret", request.client_secret);
            if (request.username != null) this.postParameters.put("username", request.username);
            if (request.password != null) this.postParameters.put("password", request.password);
        }
    }
}

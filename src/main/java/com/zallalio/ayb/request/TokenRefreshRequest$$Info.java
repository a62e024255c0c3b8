/*
 * Builds the POST that exchanges a refresh token, sending to host type 2 and parsing the reply as
 * AuthDto. setParameters copies grant_type, client_id, client_secret and refresh_token from the
 * request into the POST parameter map.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.AuthDto;
import com.zallalio.http.annotation.Http;

import java.util.HashMap;

public final class TokenRefreshRequest$$Info extends BaseRequestInfo<TokenRefreshRequest> {
 public TokenRefreshRequest$$Info() {
    this.method = Http.Method.Post;
    this.hostType = 2;
    this.path = "/oauth2/access_token";
    // 3000 comes from timeoutMills in TokenRefreshRequest's @Api; the calls here whose @Api names
    // no timeoutMills use 10000 instead.
    this.timeoutMills = 3000;
    this.retryTimes = 1;
    this.urlParameters = new HashMap<>();
    this.postParameters = new HashMap<>();
    this.headerParameters = new HashMap<>();
    this.responseClass = AuthDto.class;
}

@Override
public void setParameters() {
       if(request != null) {
            // All four fields are asserted non-null. With assertions disabled, a null field is
            // skipped and the request still goes out without it. Because the method is Post, every
            // value goes into postParameters.
            assert ((TokenRefreshRequest)this.request).grant_type != null;
            // The keys match the field names exactly, underscores included, such as grant_type and
            // refresh_token.
            if(((TokenRefreshRequest)this.request).grant_type != null) this.postParameters.put( "grant_type",((TokenRefreshRequest)this.request).grant_type.toString());
            assert ((TokenRefreshRequest)this.request).client_id != null;
            if(((TokenRefreshRequest)this.request).client_id != null) this.postParameters.put( "client_id",((TokenRefreshRequest)this.request).client_id.toString());
            assert ((TokenRefreshRequest)this.request).client_secret != null;
            if(((TokenRefreshRequest)this.request).client_secret != null) this.postParameters.put( "client_secret",((TokenRefreshRequest)this.request).client_secret.toString());
            assert ((TokenRefreshRequest)this.request).refresh_token != null;
            if(((TokenRefreshRequest)this.request).refresh_token != null) this.postParameters.put( "refresh_token",((TokenRefreshRequest)this.request).refresh_token.toString());
        }
    }
}

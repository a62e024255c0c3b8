/*
 * Holds the four form values for a token refresh, all marked @Required; the matching $$Info
 * asserts each is non-null before adding it to the POST body, and the shorter 3000 timeout is
 * declared here.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.AuthDto;
import com.zallalio.http.annotation.Required;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;

@Api(path = "/oauth2/access_token", hostType = 2, method = Http.Method.Post, timeoutMills = 3000, responseClass = AuthDto.class)
public class TokenRefreshRequest extends BaseRequest{

    @Required
    @Param
    public String grant_type;

    @Required
    @Param
    public String client_id;

    @Required
    @Param
    public String client_secret;

    @Required
    @Param
    public String refresh_token;

}

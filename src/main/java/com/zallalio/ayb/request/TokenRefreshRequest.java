package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.AuthDto;
import com.zallalio.http.annotation.Parameter;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Request;

/**
 * timeoutMills is 3000 here, shorter than the 10000 the other requests use. The Info copies it.
 */
@Request(path = "/oauth2/access_token", hostType = 2, timeoutMills = 3000, responseClass = AuthDto.class)
public class TokenRefreshRequest extends BaseRequest{

    @Parameter
    @Param
    public String grant_type;

    @Parameter
    @Param
    public String client_id;

    @Parameter
    @Param
    public String client_secret;

    @Parameter
    @Param
    public String refresh_token;

}

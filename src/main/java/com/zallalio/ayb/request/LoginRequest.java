/*
 * Login request that trades a phone number and SMS code for an access token. Its five annotated
 * fields become the POST parameters, which LoginRequest$$Info copies into the body.
 */
package com.zallalio.ayb.request;

import com.zallalio.ayb.model.bean.dto.AuthDto;
import com.zallalio.http.annotation.Api;
import com.zallalio.http.annotation.Http;
import com.zallalio.http.annotation.Param;
import com.zallalio.http.annotation.Required;

/**
 * 手机号 + 短信验证码登录，换取访问令牌
 */
@Api(path = "/oauth2/access_token", hostType = 2, method = Http.Method.Post, responseClass = AuthDto.class)
public class LoginRequest extends BaseRequest {

    @Required
    @Param
    public String grant_type;

    @Required
    @Param
    public String client_id;

    @Required
    @Param
    public String client_secret;

    /**
     * 手机号
     */
    @Required
    @Param
    public String username;

    /**
     * 短信验证码
     */
    @Required
    @Param
    public String password;
}

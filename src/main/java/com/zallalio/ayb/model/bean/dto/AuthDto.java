/*
 * Holds an access token and a refresh token as strings; the underscore field names carry through
 * to the accessor names, such as getAccess_token.
 */
package com.zallalio.ayb.model.bean.dto;

/**
 * 登录凭证
 */
public class AuthDto extends BaseDto {

    private String access_token;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}

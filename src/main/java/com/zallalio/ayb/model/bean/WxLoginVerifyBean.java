/*
 * Holds the result of a WeChat login check: a status code, open and union ids, a phone value, an
 * auth token object, a binding flag and user info. Binding is described in two places: the int
 * statusCode, which has the constant WECHAT_BINDED, and the String isBind, which has the constants
 * BIND_TYPE and UNBIND_TYPE. Nothing here keeps the two consistent.
 */
package com.zallalio.ayb.model.bean;

import com.zallalio.ayb.model.bean.dto.AuthDto;

public class WxLoginVerifyBean extends BaseBean {
    /**
     * STATUS_CODE 1-未绑定 2-绑定客户
     */
    public static int WECHAT_BINDED = 0x02;
    /*微信绑定*/
    public static final String BIND_TYPE = "1";
    /*微信未绑定*/
    public static final String UNBIND_TYPE = "2";

    /**
     * A primitive int, so it reads 0 until set, which matches neither of the listed codes.
     */
    private int statusCode;
    private String openid;
    private String unionid;
    private String custphone;
    private AuthDto token;
    private String isBind;
    private WxUserInfoBean userinfo;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getIsBind() {
        return isBind;
    }
    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }

    public String getCustphone() {
        return custphone;
    }

    public void setCustphone(String custphone) {
        this.custphone = custphone;
    }

    public AuthDto getToken() {
        return token;
    }

    public void setToken(AuthDto token) {
        this.token = token;
    }

    public void setUserinfo(WxUserInfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public WxUserInfoBean getUserinfo() {
        return userinfo;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}

/*
 * Holds a result string and WeChat user info; both fields have getters only.
 */
package com.zallalio.ayb.model.bean;

public class CheckBindPhoneEntity extends BaseBean {

    private String result;
    private WxUserInfoBean userinfo;

    public String getResult() {
        return result;
    }

    public WxUserInfoBean getUserinfo() {
        return userinfo;
    }
}

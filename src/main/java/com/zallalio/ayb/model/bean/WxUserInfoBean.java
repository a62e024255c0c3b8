/*
 * Holds a WeChat user's nickname and avatar image url as text; the lowercase headimgurl name is
 * kept on both the field and its accessors.
 */
package com.zallalio.ayb.model.bean;

/**
 * 微信用户信息
 */
public class WxUserInfoBean extends BaseBean {

    private String nickname;
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}

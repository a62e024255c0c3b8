/*
 * Holds app-wide text settings as serializable strings: a default avatar address, two pieces of
 * share copy, order tips, the customer service phone number with its start and end times, and a
 * city. Each field has a plain getter and setter with no checks, so any value, null included, is
 * stored and returned exactly as given. The service times stay strings and are never parsed here.
 */
package com.zallalio.ayb.bean;

import java.io.Serializable;

public class AppCommonBean implements Serializable {
    /**
     * A fixed version id keeps previously serialized instances readable after recompiling, as long
     * as field changes stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public String getAvatar_default() {
        return avatar_default;
    }

    public void setAvatar_default(String avatar_default) {
        this.avatar_default = avatar_default;
    }

    public String getCopy_share_comment() {
        return copy_share_comment;
    }

    public void setCopy_share_comment(String copy_share_comment) {
        this.copy_share_comment = copy_share_comment;
    }

    public String getOrders_tips() {
        return orders_tips;
    }

    public void setOrders_tips(String orders_tips) {
        this.orders_tips = orders_tips;
    }

    public String getCs_endtime() {
        return cs_endtime;
    }

    public void setCs_endtime(String cs_endtime) {
        this.cs_endtime = cs_endtime;
    }

    public String getCs_starttime() {
        return cs_starttime;
    }

    public void setCs_starttime(String cs_starttime) {
        this.cs_starttime = cs_starttime;
    }

    public String getTel_cs() {
        return tel_cs;
    }

    public void setTel_cs(String tel_cs) {
        this.tel_cs = tel_cs;
    }

    public String getCopy_weibo() {
        return copy_weibo;
    }

    public void setCopy_weibo(String copy_weibo) {
        this.copy_weibo = copy_weibo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * 默认头像地址
     */
    private String avatar_default;

    private String copy_share_comment;

    /**
     * 订单温馨提示
     */
    private String orders_tips;

    /**
     * 客服结束时间
     */
    private String cs_endtime;

    /**
     * 客服开始时间
     */
    private String cs_starttime;

    /**
     * 客服手机号
     */
    private String tel_cs;
    /**
     * 微博分享文案
     */
    private String copy_weibo;

    /**
     * 城市
     */
    private String city;

}

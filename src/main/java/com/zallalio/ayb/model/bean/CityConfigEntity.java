/*
 * Holds one city's settings: the home search hint words, a customer service phone number and an
 * int flag for membership privilege.
 */
package com.zallalio.ayb.model.bean;

/**
 * 城市配置
 */
public class CityConfigEntity extends BaseBean {

    /**
     * 首页搜索框提示词
     */
    private String homeCuewords;
    /**
     * The phone number is held as text, so leading zeros and separators are kept as given.
     */
    private String custservicePhone;
    /**
     * 10 表示开通会员特权
     */
    private int vipattribute;

    public String getHomeCuewords() {
        return homeCuewords;
    }

    public void setHomeCuewords(String homeCuewords) {
        this.homeCuewords = homeCuewords;
    }

    public String getCustservicePhone() {
        return custservicePhone;
    }

    public void setCustservicePhone(String custservicePhone) {
        this.custservicePhone = custservicePhone;
    }

    public int getVipattribute() {
        return vipattribute;
    }

    public void setVipattribute(int vipattribute) {
        this.vipattribute = vipattribute;
    }
}

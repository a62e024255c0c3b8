/*
 * Holds four profile fields, icon, nickname, sex and signature, as strings with plain accessors
 * and no checks. Sex is text, so its coding is whatever the sender supplies.
 */
package com.zallalio.ayb.model.bean.dto;

/**
 * 客户资料修改结果
 */
public class CustomerUpdateDto extends BaseDto {

    private String icon;
    private String nickName;
    private String sex;
    private String signature;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}

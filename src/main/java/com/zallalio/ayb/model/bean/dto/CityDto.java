/*
 * Describes one city by display name, pinyin, first letter and a baiduCode, all as strings with
 * plain accessors.
 */
package com.zallalio.ayb.model.bean.dto;

/**
 * 城市信息
 */
public class CityDto extends BaseDto {

    private String name;
    private String pinyin;
    /**
     * Held as given; nothing here derives it from pinyin, so the two can disagree.
     */
    private String firstLetter;
    private String baiduCode;
    /**
     * 1 表示该城市开通了在线客服
     */
    private String isOnlineCustSvc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getBaiduCode() {
        return baiduCode;
    }

    public void setBaiduCode(String baiduCode) {
        this.baiduCode = baiduCode;
    }

    /**
     * The flag is text, so callers compare against the string "1" rather than a number.
     */
    public String getIsOnlineCustSvc() {
        return isOnlineCustSvc;
    }

    public void setIsOnlineCustSvc(String isOnlineCustSvc) {
        this.isOnlineCustSvc = isOnlineCustSvc;
    }
}

/*
 * Wraps the home page's city info, which here carries only a pinyin string; cityInfo stays null
 * until set.
 */
package com.zallalio.ayb.model.bean;

/**
 * 首页配置
 */
public class HomeConfigEntity extends BaseBean {

    private CityInfoEntity cityInfo;

    public CityInfoEntity getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(CityInfoEntity cityInfo) {
        this.cityInfo = cityInfo;
    }

    public static class CityInfoEntity extends BaseBean {

        private String pinyin;

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }
    }
}

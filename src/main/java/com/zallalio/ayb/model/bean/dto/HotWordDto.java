/*
 * Carries search hints: a reminder text for the search box plus two lists of hot words, one of
 * service entries and one of goods entries. Each list element wraps a single hotword string.
 */
package com.zallalio.ayb.model.bean.dto;

import com.zallalio.ayb.model.bean.BaseBean;

import java.util.List;

/**
 * 搜索热词
 */
public class HotWordDto extends BaseDto {

    /**
     * 搜索框提示词
     */
    private String reminder;
    /**
     * Typed as HotServiceBean; the accessors follow the field name as getHotScodes and
     * setHotScodes.
     */
    private List<HotServiceBean> hotScodes;
    /**
     * Null until set; order is kept as given.
     */
    private List<HotGoodBean> hotGoods;

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public List<HotServiceBean> getHotScodes() {
        return hotScodes;
    }

    public void setHotScodes(List<HotServiceBean> hotScodes) {
        this.hotScodes = hotScodes;
    }

    public List<HotGoodBean> getHotGoods() {
        return hotGoods;
    }

    public void setHotGoods(List<HotGoodBean> hotGoods) {
        this.hotGoods = hotGoods;
    }

    /**
     * HotServiceBean and HotGoodBean have the same single field but stay separate types, so the
     * two lists cannot be mixed.
     */
    public static class HotServiceBean extends BaseBean {

        private String hotword;

        public String getHotword() {
            return hotword;
        }

        public void setHotword(String hotword) {
            this.hotword = hotword;
        }
    }

    public static class HotGoodBean extends BaseBean {

        private String hotword;

        public String getHotword() {
            return hotword;
        }

        public void setHotword(String hotword) {
            this.hotword = hotword;
        }
    }
}

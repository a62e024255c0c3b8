/*
 * Holds the entries for the launch advertisement as a list of BlinkBannerListEntity. Each entry
 * carries an ID, order and show count, title, picture URL, routing data, and begin and end times.
 * The list is stored and returned by reference and is null until setBlinkBannerList runs.
 */
package com.zallalio.ayb.model.bean.plato;

import java.util.List;

/**
 * 启动广告 plato
 */
public class SplashPlato extends BasePlato {

    private List<BlinkBannerListEntity> blinkBannerList;

    public void setBlinkBannerList(List<BlinkBannerListEntity> blinkBannerList) {
        this.blinkBannerList = blinkBannerList;
    }

    public List<BlinkBannerListEntity> getBlinkBannerList() {
        return blinkBannerList;
    }

    /**
     * Unlike BannerEntity, this class does not implement Serializable.
     */
    public static class BlinkBannerListEntity {

        private String ID;
        /**
         * order and showCount are primitives, so an entry whose setters never ran reports 0 rather
         * than null, and callers cannot tell an unset value from a real 0.
         */
        private int order;
        private int showCount;
        private String title;
        private String picUrl;
        private String routerData;
        /**
         * beginTime and endTime are plain longs, and this class enforces no unit or ordering on
         * them. The setters accept any pair, and both read 0 when unset.
         */
        private long beginTime;
        private long endTime;

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setShowCount(int showCount) {
            this.showCount = showCount;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setRouterData(String routerData) {
            this.routerData = routerData;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getID() {
            return ID;
        }

        public int getOrder() {
            return order;
        }

        public int getShowCount() {
            return showCount;
        }

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getRouterData() {
            return routerData;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}

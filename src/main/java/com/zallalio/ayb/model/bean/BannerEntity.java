/*
 * Carries a list of operation slots, each with an ID, title, image and routerData string; the bean
 * only stores them and decides nothing about display or routing.
 */
package com.zallalio.ayb.model.bean;

import java.util.List;

/**
 * 运营位（弹窗、会员页 Banner 等）
 */
public class BannerEntity extends BaseBean {

    /**
     * The getter returns the stored list itself, so callers share that instance.
     */
    private List<BannerListEntity> bannerList;

    public List<BannerListEntity> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListEntity> bannerList) {
        this.bannerList = bannerList;
    }

    public static class BannerListEntity extends BaseBean {

        private String ID;
        private String title;
        private String image;
        /**
         * Kept as an opaque string; interpreting it is left to whatever reads this bean.
         */
        private String routerData;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getRouterData() {
            return routerData;
        }

        public void setRouterData(String routerData) {
            this.routerData = routerData;
        }
    }
}

/*
 * Holds the list of banner entries for a home page banner block, on top of the version and
 * related-object fields from BasePlato. Each BannerEntity is a plain holder of six strings, stored
 * and returned as given with no parsing.
 */
package com.zallalio.ayb.model.bean.plato;

import java.io.Serializable;
import java.util.List;

/**
 * 首页大 Banner plato
 */
public class BannerPlato extends BasePlato {

    /**
     * Null until setBanners runs. The setter keeps the caller's list reference and the getter
     * returns that same list, so edits made on either side show up in the plato.
     */
    private List<BannerEntity> banners;

    public void setBanners(List<BannerEntity> banners) {
        this.banners = banners;
    }

    public List<BannerEntity> getBanners() {
        return banners;
    }

    /**
     * All six fields start as null, and each getter returns exactly what its setter stored. For
     * example, an entry built with only setImage returns null from getUri and from getRouterData.
     */
    public static class BannerEntity implements Serializable {

        private String detail;
        private String title;
        private String describe;
        private String uri;
        private String image;
        private String routerData;

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public String getUri() {
            return uri;
        }

        public String getImage() {
            return image;
        }

        public String getRouterData() {
            return routerData;
        }

        public void setRouterData(String routerData) {
            this.routerData = routerData;
        }
    }
}

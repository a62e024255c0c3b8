/*
 * Models the housekeeping home page as a city record plus eight named lists of items, and every
 * section reuses the same MainItemEntity type. Setters store the references they receive and
 * getters return them directly, so a list obtained from a getter is the plato's own list and any
 * change to it reaches every later reader. Nothing is filled in by default: an unset section
 * returns null, not an empty list, so callers must handle both cases.
 */
package com.zallalio.ayb.model.bean.plato;

import java.io.Serializable;
import java.util.List;

/**
 * 家政首页 Plato
 */
public class HomePlato extends BasePlato {

    /**
     * Kept as an opaque String; this class neither parses nor checks it.
     */
    private String index;
    /**
     * Null until setCity_info runs; the entity's three string fields are each set separately.
     */
    private CityInfoEntity city_info;
    /**
     * The eight section lists share one element type, so an item can move between sections without
     * conversion. Which section an item belongs to depends only on which setter received its list.
     */
    private List<MainItemEntity> main_top;
    private List<MainItemEntity> main_rcbj;
    private List<MainItemEntity> main_ad;
    private List<MainItemEntity> main_nav4;
    private List<MainItemEntity> main_nav3;
    private List<MainItemEntity> main_nav2;
    private List<MainItemEntity> main_nav1;
    private List<MainItemEntity> main_bottom;

    public void setMain_nav3(List<MainItemEntity> main_nav3) {
        this.main_nav3 = main_nav3;
    }

    public void setMain_nav4(List<MainItemEntity> main_nav4) {
        this.main_nav4 = main_nav4;
    }

    public void setMain_ad(List<MainItemEntity> main_ad) {
        this.main_ad = main_ad;
    }

    public void setMain_nav1(List<MainItemEntity> main_nav1) {
        this.main_nav1 = main_nav1;
    }

    public void setMain_nav2(List<MainItemEntity> main_nav2) {
        this.main_nav2 = main_nav2;
    }

    public void setMain_bottom(List<MainItemEntity> main_bottom) {
        this.main_bottom = main_bottom;
    }

    public void setMain_rcbj(List<MainItemEntity> main_rcbj) {
        this.main_rcbj = main_rcbj;
    }

    public void setCity_info(CityInfoEntity city_info) {
        this.city_info = city_info;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setMain_top(List<MainItemEntity> main_top) {
        this.main_top = main_top;
    }

    public List<MainItemEntity> getMain_nav3() {
        return main_nav3;
    }

    public List<MainItemEntity> getMain_nav4() {
        return main_nav4;
    }

    public List<MainItemEntity> getMain_ad() {
        return main_ad;
    }

    public List<MainItemEntity> getMain_nav1() {
        return main_nav1;
    }

    public List<MainItemEntity> getMain_nav2() {
        return main_nav2;
    }

    public List<MainItemEntity> getMain_bottom() {
        return main_bottom;
    }

    public List<MainItemEntity> getMain_rcbj() {
        return main_rcbj;
    }

    public CityInfoEntity getCity_info() {
        return city_info;
    }

    public String getIndex() {
        return index;
    }

    public List<MainItemEntity> getMain_top() {
        return main_top;
    }

    /**
     * Every attribute, including item_status and title_color, is held as a String, so a status or
     * colour value comes back exactly as it was set and the caller must interpret it. For example,
     * setItem_status("1") makes getItem_status return "1".
     */
    public static class MainItemEntity implements Serializable {

        private String detail;
        private String title;
        private String subtitle;
        private String icon;
        private String item_status;
        private String uri;
        private String title_color;

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setTitle_color(String title_color) {
            this.title_color = title_color;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setItem_status(String item_status) {
            this.item_status = item_status;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public String getTitle_color() {
            return title_color;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getItem_status() {
            return item_status;
        }

        public String getUri() {
            return uri;
        }
    }

    /**
     * Like the items, these three fields hold strings as given: service_tel is not formatted or
     * validated, and getPinyin returns null unless setPinyin ran.
     */
    public static class CityInfoEntity implements Serializable {

        private String service_tel;
        private String city;
        private String pinyin;

        public void setCity(String city) {
            this.city = city;
        }

        public void setService_tel(String service_tel) {
            this.service_tel = service_tel;
        }

        public String getCity() {
            return city;
        }

        public String getService_tel() {
            return service_tel;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }
    }
}

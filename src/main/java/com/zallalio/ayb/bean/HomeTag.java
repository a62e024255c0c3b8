/*
 * Holds one home screen tile as a serializable bean: a name, a subtitle, four image paths and an
 * int place. The PLACE_ constants are the int codes 1 to 7. setPlace stores any int, and an unset
 * place stays 0, which none of the constants uses.
 */
package com.zallalio.ayb.bean;

import java.io.Serializable;

public class HomeTag implements Serializable {
    public static final int PLACE_LIFT = 1;
    public static final int PLACE_CONPON = 2;
    public static final int PLACE_FAQ = 3;
    public static final int PLACE_FEEDBACK = 4;
    public static final int PLACE_VIP = 5;
    public static final int PLACE_ORDER = 6;
    public static final int PLACE_ALL_SERVICE = 7;

    private static final long serialVersionUID = 1L;
    private String name ;
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getBig_img_path() {
        return big_img_path;
    }
    public void setBig_img_path(String big_img_path) {
        this.big_img_path = big_img_path;
    }
    public String getImg_url_small() {
        return img_url_small;
    }
    public void setImg_url_small(String img_url_small) {
        this.img_url_small = img_url_small;
    }
    public String getSubtitle() {
        return subtitle;
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public int getPlace() {
        return place;
    }
    public void setPlace(int place) {
        this.place = place;
    }
    public String getApp_img_path() {
        return app_img_path;
    }
    public void setApp_img_path(String app_img_path) {
        this.app_img_path = app_img_path;
    }
    /**
     * img_path, big_img_path, img_url_small and app_img_path are independent strings. No accessor
     * falls back from one to another when a path is null.
     */
    private String img_path ;
    public String getImg_path() {
        return img_path;
    }
    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    private String big_img_path ;
    private String img_url_small;
    private String subtitle; //副标题
    private int place; //位置

    private String app_img_path;


}

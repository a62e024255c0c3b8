/*
 * Serializable service item with display text, an image path and a list of ContentRemark entries
 * used when placing an order.
 */
package com.zallalio.ayb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务项目
 */
public class Project implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String subtitle;
    private String keyword;            // 项目关键词
    private String app_img_path;
    /**
     * Null until set; no empty list is supplied by default.
     */
    private List<ContentRemark> content;   // 下单备注项

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getApp_img_path() {
        return app_img_path;
    }

    public void setApp_img_path(String app_img_path) {
        this.app_img_path = app_img_path;
    }

    public List<ContentRemark> getContent() {
        return content;
    }

    public void setContent(List<ContentRemark> content) {
        this.content = content;
    }

    /**
     * 备注项：service 1 消耗品，2 毛巾，3 其他
     */
    public static class ContentRemark implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * These fields are public and have no accessors. The lists and img_url stay null until
         * filled, while service defaults to 0, which is none of the listed codes.
         */
        public int service;
        public List<String> opt1;
        public List<String> opt2;
        public String img_url;
    }
}

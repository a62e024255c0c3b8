package com.zallalio.ayb.model.bean.module;

import com.zallalio.ayb.model.bean.BaseBean;

/**
 * 组件内容
 */
public class ModuleContentListEntity extends BaseBean {

    private String title;
    private String picture;
    private String routerData;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getRouterData() {
        return routerData;
    }

    public void setRouterData(String routerData) {
        this.routerData = routerData;
    }
}

/*
 * Serializable holder of three strings for one promotion (name, activity and desc), each null
 * until set. It has no behaviour of its own.
 */
package com.zallalio.ayb.bean;

import java.io.Serializable;

/**
 * 优惠活动
 */
public class PreferentialEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String activity;
    private String desc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

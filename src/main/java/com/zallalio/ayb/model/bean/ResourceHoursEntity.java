/*
 * Wraps one list of Float hour values; getHours returns the same list object that setHours stored.
 */
package com.zallalio.ayb.model.bean;

import java.util.List;

/**
 * 可预约的服务时长（小时）
 */
public class ResourceHoursEntity extends BaseBean {

    private List<Float> hours;

    public List<Float> getHours() {
        return hours;
    }

    public void setHours(List<Float> hours) {
        this.hours = hours;
    }
}

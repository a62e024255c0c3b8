/*
 * Event carrying a string-to-string parameter map passed to the constructor; getParams returns
 * that same map, not a copy.
 */
package com.zallalio.ayb.model.bean.event;

import java.util.Map;

/**
 * 商城页参数
 */
public class MallPagerParamsEvent extends BaseEvent {

    private Map<String, String> params;

    public MallPagerParamsEvent(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return params;
    }
}

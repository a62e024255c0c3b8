/*
 * Event holding a class name and a string-to-string parameter map, both set by the constructor;
 * getParams returns that same map instance.
 */
package com.zallalio.ayb.model.bean.event;

import java.util.Map;

public class PushPageResetEvent extends BaseEvent {

    private String clsName;
    private Map<String, String> params;


    public PushPageResetEvent(String clsName, Map<String, String> params) {
        this.clsName = clsName;
        this.params = params;
    }

    public String getClsName() {
        return clsName;
    }

    public Map<String, String> getParams() {
        return params;
    }
}

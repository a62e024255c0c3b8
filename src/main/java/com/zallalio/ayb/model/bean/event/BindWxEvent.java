/*
 * Event carrying one boolean that is set only in the constructor and read with isBind, since there
 * is no setter.
 */
package com.zallalio.ayb.model.bean.event;

/**
 * 微信绑定状态变化
 */
public class BindWxEvent extends BaseEvent {

    private boolean bind;

    public BindWxEvent(boolean bind) {
        this.bind = bind;
    }

    public boolean isBind() {
        return bind;
    }
}

/*
 * Gives out the default EventBus, the same object that EventBus.getDefault() returns anywhere.
 */
package com.zallalio.ayb.util;

import de.greenrobot.event.EventBus;

/**
 * 全局的 EventBus
 */
public class EventBusHolder {

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}

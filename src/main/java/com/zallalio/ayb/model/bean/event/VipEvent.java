/*
 * Event with no fields; its type alone is the signal.
 */
package com.zallalio.ayb.model.bean.event;

public class VipEvent extends BaseEvent {
}

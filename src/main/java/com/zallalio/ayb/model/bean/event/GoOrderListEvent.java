/*
 * Event with no fields; its type alone is the message.
 */
package com.zallalio.ayb.model.bean.event;

public class GoOrderListEvent extends BaseEvent {
}

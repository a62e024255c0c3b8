/*
 * Order event that adds no fields; only its type tells it apart.
 */
package com.zallalio.ayb.model.bean.event;

public class OrderReceivedEvent extends BaseOrderEvent {
}

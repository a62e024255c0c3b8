/*
 * Event that carries one remark string as its payload.
 */
package com.zallalio.ayb.model.bean.event;

public class BaojieRemarkEvent extends BaseEvent {
	public String remark;
}

/*
 * Carries an optional HTTP error record to event listeners and reads its sub code and prompt text
 * from it, falling back to -1 and null when no record is held.
 */
package com.zallalio.ayb.model.bean.event.http;

import com.zallalio.ayb.model.bean.event.BaseEvent;
import com.zallalio.http.ANResponseError;

/**
 * Http 错误事件
 */
public class HttpErrorEvent extends BaseEvent {
	private ANResponseError.ErrorInfo error;

	public HttpErrorEvent() {
	}

	public HttpErrorEvent(ANResponseError.ErrorInfo error) {
		this.error = error;
	}

	public int getSubCode() {
		return error == null ? -1 : error.sub_code;
	}

	public String getPromptInfo() {
		return error == null ? null : error.prompt_info;
	}

}

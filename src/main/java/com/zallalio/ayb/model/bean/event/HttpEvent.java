/*
 * Event carrying an ANResponseError from a network request; null when unset.
 */
package com.zallalio.ayb.model.bean.event;

import com.zallalio.http.ANResponseError;

/**
 * 网络请求返回event。
 */

public class HttpEvent extends BaseEvent {

    public ANResponseError error;
}

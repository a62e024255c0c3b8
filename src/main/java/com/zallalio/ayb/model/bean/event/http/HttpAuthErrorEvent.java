package com.zallalio.ayb.model.bean.event.http;

/**
 * Http 请求鉴权失败事件
 */
public class HttpAuthErrorEvent extends HttpErrorEvent {
}

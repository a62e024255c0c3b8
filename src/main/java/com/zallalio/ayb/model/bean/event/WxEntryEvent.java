/*
 * Holds the WeChat entry result fields; it extends BaseBean directly, so it is not a BaseEvent.
 */
package com.zallalio.ayb.model.bean.event;

import com.zallalio.ayb.model.bean.BaseBean;

/**
 * 微信Entry
 *
 */
public class WxEntryEvent extends BaseBean {

    public String result;
    public int resultCode;
    public String code;
    public String state;
}

package com.zallalio.ayb.model.bean.event;

import com.zallalio.ayb.model.bean.BaseBean;

/**
 * 所有事件的基类。
 */

public abstract class BaseEvent extends BaseBean {
}

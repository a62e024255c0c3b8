package com.zallalio.ayb.model.bean.dto;

import com.zallalio.ayb.model.bean.BaseBean;

/**
 * 字段可穷举，由服务器返回
 */
public abstract class BaseDto extends BaseBean {
}

package com.zallalio.ayb.model.bean.dto;

/**
 * 订单日志
 */
public class LogDto extends BaseDto {
}

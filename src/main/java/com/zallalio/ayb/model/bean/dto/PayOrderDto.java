package com.zallalio.ayb.model.bean.dto;

/**
 * 缴费单
 */
public class PayOrderDto extends BaseDto {
}

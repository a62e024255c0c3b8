package com.zallalio.ayb.model.bean.dto;

/**
 * 余额充值记录
 */
public class RecordDto extends BaseDto {
}

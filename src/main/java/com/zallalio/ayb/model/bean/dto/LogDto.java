package com.zallalio.ayb.model.bean.dto;

/**
 * 订单日志
 */
public class LogDto extends BaseDto {
    /**
     * content says what happened; time is the server's formatted text.
     */
    public String content;
    public String time;
}

package com.zallalio.ayb.model.bean.dto;

/**
 * 余额充值记录
 */
public class RecordDto extends BaseDto {
    /**
     * title names the recharge, money is the amount as text, and time is the record time in seconds.
     */
    public String title;
    public String money;
    public long time;
}

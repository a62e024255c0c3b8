package com.zallalio.ayb.bean;

import java.io.Serializable;

public class Preferential implements Serializable {
    private static final long serialVersionUID = 1L;

    public String description;      // 说明
    public int type;                // 1 'ac' 活动促销码 2 'ac_vip_card' 优惠券
    public String couponName;       // 优惠券名
    public String typeTips;         // 优惠券提示 如“全部”代表“全部可用”
    public long id;                 // 优惠券ID
    /**
     * Amount is a double, so compare with a tolerance rather than ==.
     */
    public double money;            // 金额
    public long expireTime;         // 过期时间
    public String channel_source;   // 渠道来源
    public long start_time;
    public String type_tips;
    public String typeCopy;

    /*
     * 优惠券状态 0：可用 1：作废 2：过期
     */
    public int status;
}

/*
 * Gathers one order's data: the order, payment and refund info, logs, heros, the house and two
 * service detail objects. Every field is public and unset by default, except hasIntentionEntrance,
 * which starts false.
 */
package com.zallalio.ayb.model.bean.shell;

import com.zallalio.ayb.model.bean.OrderGoodsEntity;
import com.zallalio.ayb.model.bean.XihuOrderDetailEntity;
import com.zallalio.ayb.model.bean.dto.HouseDto;
import com.zallalio.ayb.model.bean.dto.OrderDto;
import com.zallalio.ayb.model.bean.dto.PayInfoDto;
import com.zallalio.ayb.model.bean.dto.RefundDto;

import java.util.List;

public class OrderShell extends BaseShell {
    /**
     * Stays false unless something sets it.
     */
    public boolean hasIntentionEntrance = false;
    public OrderDto order;
    public PayInfoDto payInfo;
    public RefundDto refundInfo;
    public List<LogShell> logs;
    public List<HeroShell> heros;
    public HouseDto house;
    /**
     * service_dianshang and service_xihu hold different entity types for the service details.
     */
    public OrderGoodsEntity service_dianshang;
    public XihuOrderDetailEntity service_xihu;
}

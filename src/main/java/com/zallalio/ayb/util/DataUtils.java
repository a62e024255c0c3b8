/*
 * Tells the pages on screen about order changes, successful orders and remarks. Each method builds
 * one event, fills in its fields and posts it on the default EventBus, where only subscribers
 * registered at that moment receive it. The overloads of updateOrder differ in meaning: with just
 * the order it reports a cancel, and with isPay it reports a payment.
 */
package com.zallalio.ayb.util;

import com.zallalio.ayb.model.bean.OrderSuccessEntity;
import com.zallalio.ayb.model.bean.dto.OrderDto;
import com.zallalio.ayb.model.bean.event.BaojieRemarkEvent;
import com.zallalio.ayb.model.bean.event.OrderCancelEvent;
import com.zallalio.ayb.model.bean.event.OrderPayEvent;
import com.zallalio.ayb.model.bean.event.OrderSuccessEvent;

import de.greenrobot.event.EventBus;

/**
 * 订单状态变化、下单成功、备注：告诉正在显示的页面
 */
public class DataUtils {

    /**
     * 订单已取消
     */
    public static void updateOrder(OrderDto order) {
        OrderCancelEvent event = new OrderCancelEvent();
        event.order = order;
        EventBus.getDefault().post(event);
    }

    /**
     * 订单已付；isPay 为 true 时是这一次付的款
     */
    public static void updateOrder(OrderDto order, boolean isPay) {
        OrderPayEvent event = new OrderPayEvent();
        event.order = order;
        event.isPay = isPay;
        EventBus.getDefault().post(event);
    }

    /**
     * Same as updateOrder(order, isPay).
     */
    public static void markPayed(OrderDto order, boolean isPay) {
        updateOrder(order, isPay);
    }

    /**
     * Same as updateOrder(order).
     */
    public static void markOrderCanceled(OrderDto order) {
        updateOrder(order);
    }

    /**
     * 订单支付超时，已被自动取消
     */
    public static void notifyOrderTimeout(OrderDto order) {
        OrderCancelEvent event = new OrderCancelEvent();
        event.order = order;
        // This is what sets a timeout apart from a plain cancel, which leaves antoCancel at its
        // default.
        event.antoCancel = true;
        EventBus.getDefault().post(event);
    }

    /**
     * 下单（支付）成功
     */
    public static void saveOrderSuccess(OrderSuccessEntity entity) {
        OrderSuccessEvent event = new OrderSuccessEvent();
        event.successEntity = entity;
        EventBus.getDefault().post(event);
    }

    /**
     * 填好的备注交给下单页
     */
    public static void saveRemark(String remark) {
        BaojieRemarkEvent event = new BaojieRemarkEvent();
        event.remark = remark;
        EventBus.getDefault().post(event);
    }
}

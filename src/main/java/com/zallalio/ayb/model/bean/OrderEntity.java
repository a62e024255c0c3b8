/*
 * Plain data holder for one order in a list. All of its state is public fields read and written
 * directly, plus an order tag style type taken from the order item view.
 */
package com.zallalio.ayb.model.bean;

import com.zallalio.ayb.widget.order.OrderItemView;

/**
 * 订单实体类
 */
public class OrderEntity extends BaseBean{

    public String uuid;

    /**
     * 订单号
     */
    public String orderID;

    /**
     * 订单金额
     */
    public String price;

    /**
     * 订单状态编码
     */
    public String stateCode;

    /**
     * 订单状态名称
     */
    public String stateName;

    /**
     * 订单创建时间
     */
    public String createTime;

    /**
     * 服务时间
     */
    public String serviceTime;

    /**
     * 订单服务数量
     */
    public String count;

    /**
     * 订单服务内容编码
     */
    public String scode;

    /**
     * 订单服务内容名称
     */
    public String scodeName;

    /**
     * 订单服务地址
     */
    public String address;
    
    public String orderType;
   
    public String fromChannel;
    
    /**
     * Set independently of stateCode; nothing here derives the tag from the state.
     */
    public OrderItemView.OrderTagStyle orderTag;
}

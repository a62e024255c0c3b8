/*
 * Pairs a state name with its code for one selectable order state.
 */
package com.zallalio.ayb.model.bean;

/**
 * 全部订单界面状态的实体类
 */
public class OrderStateEntity extends BaseBean{

    public String stateName;
    public String stateCode;
}

/*
 * One order type option, its selection flag (false by default) and its states.
 */
package com.zallalio.ayb.model.bean;

import java.util.ArrayList;

/**
 * 全部订单界面下拉框类型的实体类
 */
public class OrderTypeEntity extends BaseBean{

    public String name;
    public String orderType;
    public boolean isSelected;
    public ArrayList<OrderStateEntity>status;
    
}

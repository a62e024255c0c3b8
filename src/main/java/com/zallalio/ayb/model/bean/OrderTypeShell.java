/*
 * Holds all order type options plus a Boolean flag that stays null unless set.
 */
package com.zallalio.ayb.model.bean;

import com.zallalio.ayb.model.bean.shell.BaseShell;

import java.util.ArrayList;

/**
 * 全部订单下拉框类型外面的一层类
 */
public class OrderTypeShell extends BaseShell{

    public ArrayList<OrderTypeEntity> allType;
    public Boolean isShowOld;
}

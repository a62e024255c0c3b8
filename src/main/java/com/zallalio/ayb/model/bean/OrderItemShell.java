/*
 * Wraps one order for display with its raw key/value record, optional child records and an
 * optional operation prompt. The two-argument constructor fills only orderDetail and record, so
 * childRecord and orderOperate stay null until assigned.
 */
package com.zallalio.ayb.model.bean;

import com.zallalio.ayb.model.bean.shell.BaseShell;

import java.util.List;
import java.util.Map;

public class OrderItemShell extends BaseShell {

    public OrderEntity orderDetail;
    public List<Map<String, String>> childRecord;
    public Map<String, String> record;
    public OrderOperate orderOperate;

    public OrderItemShell(){}
    
    public OrderItemShell(OrderEntity orderDetail, Map<String, String> record){
        this.orderDetail = orderDetail;
        this.record = record;
    }
    
    public class OrderOperate{
        public String title;
        public String buttonTitle;
        public String buttonRouter;
    }
}

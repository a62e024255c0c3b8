/*
 * One payment receipt with public fields; every field, including payMoney and payTime, is a
 * String, so values need parsing.
 */
package com.zallalio.ayb.model.bean.dto;

import com.zallalio.ayb.model.bean.BaseBean;

public class ReceiptDto extends BaseBean{
    public String payOrderID;
    public String statusName;
    public String contractUuid;
    public String id;
    public String payMethod;
    public String status;
    public String payRemark;
    public String payTime;
    public String payMethodName;
    public String payMoney;
}

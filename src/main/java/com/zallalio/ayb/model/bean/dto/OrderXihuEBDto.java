/*
 * Holds the detail of one order as plain public fields that a caller reads directly, grouped into
 * inner classes for cancellation (Cancel), shipments (OrderSendBean), contact (House), accounting
 * (OrderAcct), order header (OrderDetail) and service execution (SvcIns). UserOrderDto uses this
 * one type for both its orderDianShang and orderWashCare fields, so both order kinds are read
 * through the same shape. The class has no methods and no checks: any part the data source leaves
 * out stays null. Every nested class is a non-static inner class, so constructing one with new
 * needs an existing OrderXihuEBDto instance.
 */
package com.zallalio.ayb.model.bean.dto;

import com.zallalio.ayb.model.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class OrderXihuEBDto extends  BaseDto{


    /**
     * Time is a boxed Long, so a missing cancellation time stays null rather than 0; callers must
     * null-check before unboxing.
     */
    public Cancel cancel;
    /**
     * One OrderSendBean per shipment; a null list and an empty list are both possible and should
     * be handled separately.
     */
    public List<OrderSendBean> orderSend;
    public House house;
    public OrderAcct orderAcct;
    public OrderDetail orderDetail;
    public SvcIns orderSvcIns;

    /**
     * Status and goodsCount are strings, so comparisons against UserOrderDto's ORDER_EB_SEND_*
     * codes must use equals, not numeric tests.
     */
    public class OrderSendBean extends BaseBean{
        public List<String> goodsNames;
        public String goodsCount;
        public String carrier;
        public String trackingNO;
        public String status;
        public String statusName;
        public String carrierName;
        public String goodsSupplierID;
        public List<String> goodsPics;
        public Long opreateTime;

    }

    public class House extends BaseBean{
        public String linkman;
    }


    public class Cancel extends BaseBean{
        public String reamrkApp;
        public String reasonTypeDesc;
        public String reasonTypeName;
        public String remarkForApp;
        public Long time;
    }

    /**
     * Reused by SvcIns for both provLogistics and custLogistics, so a change here alters both legs
     * at once.
     */
    public class Logistics extends BaseBean{
        public String code;
        public String name;
        public String id;
        public String comment;
        public String orderID;
    }

    /**
     * Price, cost and value are strings; any arithmetic on them needs parsing first.
     */
    public class Goods extends BaseBean{
        public String value;
        public String key;
        public String image;
        public List<String> sku;
        public String cost;
        public String unit_name;
        public String name;
        public String price;
    }

    public class SvcIns extends BaseBean{
        public String express;
        public String orderID;
        public String scode;
        public String sendComment;
        public String expressNO;
        public String provRemark;
        public String svcID;
        public Logistics provLogistics;
        public String date;
        public String svcEndTime;
        public String hourStart;
        public String week;
        public String hourEnd;
        public String insStatus;
        public String heroCnt;
        public Logistics custLogistics;
        public String providerID;
        public String svcStartTime;
        public String trainingExpense;
        public String duration;
        /**
         * Boxed Integer, so an absent flag is null and is distinct from 0; unboxing it without a
         * check throws.
         */
        public Integer bAllowChange;
        /**
         * Declared as the concrete ArrayList rather than List, so assigning any other List
         * implementation does not compile.
         */
        public ArrayList<Goods> goods;
    }


    /**
     * Every field here, amounts included, is a String, unlike the int amounts in PayInfoDto, so
     * sums and comparisons need parsing.
     */
    public class OrderAcct extends BaseBean{
        public String updatetime;
        public String fineRateRemark;
        public String expense;
        public String discountRefundAmt;
        public String createtime;
        public String actuallyRefundAmt;
        public String ver;
        public String reportExpense;
        public String discountPayAmt;
        public String payAmt;
        public String vipExpense;
        public String vipSubtract;
        public String orderID;
        public String couponRefundAmt;
        public String needMoreAmt;
        public String refundAmt;
        public String id;
        public String couponPayAmt;
        public String dueRefundAmt;
        public String dueFineAmt;
        public String cashPayAmt;
        public String duePayAmt;
        public String fineAmt;
        public String actuallyPayAmt;
        public String waitPayAmt;
        public String reserveExpense;
    }


    public class OrderDetail extends BaseBean{
        public Long cancelTime;
        public String fromTag;
        public String lng;
        public String oid;
        public String payStatus;
        public String addr;
        public String appVersion;
        public String channel;
        public String remark;
        public String custPhone;
        public String city;
        public String count;
        public String locationAddr;
        public String roleType;
        public String comment;
        public String refund;
        public String postpay;
        public String advancePayment;
        public String aybPayNO;
        public String addrPhone;
        public String statusNameV2;
        public String refundTag;
        public String lat;
        public String payType;
        public String duration;
        public String updatetime;
        public String isPrepay;
        /**
         * Primitive long, so an unset value reads as 0, whereas cancelTime and createtime are
         * boxed Long and read as null when unset.
         */
        public long canPayEndTime;
        public String store;
        public String star;
        public String custID;
        public String flowType;
        public String expense;
        public String couponID;
        public String id;
        public String wpOrderCode;
        public String operator;
        public String type;
        public Long createtime;
        public String statusCode;
        public String reserveTime;
        public String svcID;
        public String osVersion;
        public String exceptionType;
        public String svcTime;
        public String ver;
        public String scode;
        public String priceVersion;
        public String order_sn;
        public String role;
        public String addrID;
        public String execStatus;
        public String statusName;
        public String prepay;
    }

}

/*
 * Wraps one user order of any kind, with one field per order type (intention, sign, OC,
 * e-commerce, wash-care, a record and intentOrderV4) that a caller reads by the type at hand. The
 * constants name the order types and the string status codes of each type. Codes are plain strings
 * and many values repeat across groups, so a status only means something together with its order
 * type. The class has no methods; selecting the populated field is left to the caller.
 */
package com.zallalio.ayb.model.bean.dto;

import com.zallalio.ayb.model.bean.BaseBean;

public class UserOrderDto extends  BaseDto{

    /**
     * Order type names compared as strings, each matching one of the order fields below.
     */
    public static final String ORDER_TYPE_INTENTION="ORDER_INTENTION";
    public static final String ORDER_TYPE_SIGN="ORDER_SIGN";
    public static final String ORDER_TYPE_OC="ORDER_OC";
    public static final String ORDER_TYPE_DIANSHANG="ORDER_DIANSHANG";

    public static final String ORDER_TYPE_WASHCARE="ORDER_WASHCARE";


    //OC
    public static final String ORDER_OC_10="10";//待确认
    /**
     * These values overlap other groups: "30" is also ORDER_INTENT_PARTNER_30,
     * ORDER_INTENT_SELF_30 and ORDER_SIGN_30, so check the order type before comparing a status.
     */
    public static final String ORDER_OC_20="20";//待付款
    public static final String ORDER_OC_30="30";//待服务
    public static final String ORDER_OC_40="40";//待评价
    public static final String ORDER_OC_60="60";//已完成
    public static final String ORDER_OC_61="61";//已追加
    public static final String ORDER_OC_90="90";//已取消
    public static final String ORDER_OC_99="99";//异常订单

    /**
     * Plain string codes "1" to "9"; ORDER_OC_PAY_1 has the same value as ORDER_SIGN_1.
     */
    public static final String ORDER_OC_PAY_1="1";
    public static final String ORDER_OC_PAY_2="2";
    public static final String ORDER_OC_PAY_3="3";
    public static final String ORDER_OC_PAY_4="4";
    public static final String ORDER_OC_PAY_5="5";
    public static final String ORDER_OC_PAY_6="6";
    public static final String ORDER_OC_PAY_7="7";
    public static final String ORDER_OC_PAY_8="8";
    public static final String ORDER_OC_PAY_9="9";




    //intention
    public static final String ORDER_INTENT_PARTNER_10="10";
    public static final String ORDER_INTENT_PARTNER_11="11";
    public static final String ORDER_INTENT_PARTNER_15="15";
    public static final String ORDER_INTENT_PARTNER_30="30";
    public static final String ORDER_INTENT_PARTNER_40="40";
    public static final String ORDER_INTENT_PARTNER_99="99";

    //intention self
    public static final String ORDER_INTENT_SELF_10="10";
    public static final String ORDER_INTENT_SELF_20="20";
    public static final String ORDER_INTENT_SELF_30="30";
    public static final String ORDER_INTENT_SELF_99="99";

    //sign
    public static final String ORDER_SIGN_1="1";
    public static final String ORDER_SIGN_10="10";
    public static final String ORDER_SIGN_20="20";
    public static final String ORDER_SIGN_21="21";
    public static final String ORDER_SIGN_30="30";
    public static final String ORDER_SIGN_40="40";
    public static final String ORDER_SIGN_99="99";

    //ORDER_EB
    public static final String ORDER_EB_401="401";//退款待审核
    /**
     * The refund codes use the 400 range, so they do not clash with the 500-range ORDER_XIHU
     * codes, but the plain codes further down do.
     */
    public static final String ORDER_EB_410="410";//退款中(客户提交)
    public static final String ORDER_EB_420="420";//退款中(已受理)
    public static final String ORDER_EB_430="430";//退款中(已审核)
    public static final String ORDER_EB_490="490";//退款失败(物流签收)
    public static final String ORDER_EB_498="498";//退款失败(物流未签收)
    public static final String ORDER_EB_REFUND_ALL="80";//订单已退款详情
    /**
     * Several names share a value: ORDER_EB_SEND_10 and ORDER_EB_WAIT_PAY are both "10",
     * ORDER_EB_SEND_20 and ORDER_EB_PAY_YES both "20", ORDER_EB_SEND_99 and ORDER_EB_PAY_CANCEL
     * both "99", so equals against either name matches the same status.
     */
    public static final String ORDER_EB_SEND_10="10";//已发货
    public static final String ORDER_EB_SEND_20="20";//已完成
    public static final String ORDER_EB_SEND_99="99";//已关闭|已取消
    public static final String ORDER_EB_PAY_YES="20";//已完成
    public static final String ORDER_EB_PAY_CANCEL ="99";//已关闭|已取消
    public static final String ORDER_EB_WAIT_PAY ="10";//待确认｜待付款
    public static final String ORDER_EB_PAY_COMPLETE_REFUND ="70";//订单已退款


    //ORDER_XIHU
    public static final String ORDER_XIHU_501="501";//待受理
    /**
     * Wash-care codes sit in the 500 range and share no value with the other groups here.
     */
    public static final String ORDER_XIHU_510="510";//待收货
    public static final String ORDER_XIHU_520="520";//待洗护
    public static final String ORDER_XIHU_530="530";//待发货
    public static final String ORDER_XIHU_540="540";//待评价
    public static final String ORDER_XIHU_590="590";//退款中
    public static final String ORDER_XIHU_598="598";//退款失败


    public OrderIntentionDto orderIntention;

    public OrderSignDto orderSign;

    public OrderOCDto orderOC;

    /**
     * orderDianShang and orderWashCare share the OrderXihuEBDto type, so a change to that class
     * affects both order kinds; whichever one is not filled stays null.
     */
    public OrderXihuEBDto orderDianShang;

    public OrderXihuEBDto orderWashCare;

    public OrderRecordBean orderRecord;

    public IntentOrderV3Bean intentOrderV4;

    /**
     * A static nested class, so unlike the inner classes of OrderXihuEBDto it can be created
     * without an enclosing instance; every field, times included, is a String.
     */
    public static class OrderRecordBean extends BaseBean {
        public String orderID;
        public String orderType;
        public String fromChannel;
        public String id;
        public String adminStatus;
        public String scode;
        public String appStatus;
        public String addTime;
        public String custID;
        public String updateTime;
        public String createtime;
        public String appStatusV2;
        public String appStatusV2Name;
        public String scodeName;
    }
}

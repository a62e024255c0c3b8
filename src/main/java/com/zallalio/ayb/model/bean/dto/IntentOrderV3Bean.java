/*
 * Response holder with four nested groups: order detail, account amounts, a cancellation record
 * and payment items. The nested classes are static, so a mapper can build them without an outer
 * instance, and unlike the outer class they do not extend BaseBean. Payment items split into three
 * PayItemBean groups (waiting, paid, refund), each with a total, a row count, a type and a list of
 * PayRecordBean rows. Nearly every value is public and most are Strings, so amounts and timestamps
 * need parsing by the reader.
 */
package com.zallalio.ayb.model.bean.dto;

import com.zallalio.ayb.model.bean.BaseBean;

import java.util.List;

/**
 * 用于mobile_v3服务的意向接口返回的信息
 *
 */
public class IntentOrderV3Bean extends BaseBean {

    /**
     * Any of these four may be null when the response omits the matching object, so check before
     * use.
     */
    public OrderDetailBean orderDetail;

    public OrderAcctBean orderAcct;

    public CancelBean cancel;

    public PayItemShell payitem;

    /**
     * Order header fields plus a list of typed name/value content entries.
     */
    public static class OrderDetailBean {
        /**
         * addr : 舒适的火星
         * status : progress
         * scode : EB
         * addrContact : 联系人甲
         * canCancel : true
         * canPay : true
         * statusName : 进行中
         * createtime : 1473220952926
         * addrID : 1234567890
         * content : [{"valueMap":{},"value":"软软","name":"城市","type":"hide","ukey":"city"},{"valueMap":{},"value":"联系人甲","name":"联系人姓名","type":"hide","ukey":"lianxirenxingming"},{"valueMap":{},"value":"舒适的火星","name":"服务地址","type":"hide","ukey":"fuwudizhi"}]
         */

        public String addrPhone;
        public String addr;
        public String status;
        public String scode;
        public String addrContact;
        /**
         * Primitive booleans, so a missing key reads false, the same as an explicit false.
         */
        public boolean canCancel;
        public boolean canPay;
        public String statusName;
        /**
         * Boxed Long, so a missing timestamp is null; unboxing it unchecked throws
         * NullPointerException.
         */
        public Long createtime;
        public String addrID;
        /**
         * valueMap : {}
         * value : 软软
         * name : 城市
         * type : hide
         * ukey : city
         */

        public List<ContentBean> content;

        /**
         * One content entry: ukey identifies it, name is the label, type is a category string, and
         * value and valueMap are raw text.
         */
        public static class ContentBean {
            public String value;//来自服务器，未经本地序列化处理，json的话，再转
            public String name;
            public String type;
            public String ukey;
            public String valueMap;//来自服务器，未经本地序列化处理，json的话，再转
        }
    }

    /**
     * Both amounts are Strings, so they must be parsed before arithmetic.
     */
    public static class OrderAcctBean {
        /**
         * actualPayAmt : 0.01
         * onlineActualPayAmt : 0.01
         */

        public String actualPayAmt;
        public String onlineActualPayAmt;
    }

    /**
     * Cancellation record with reason codes, closing operator, remarks and the linked order id.
     */
    public static class CancelBean {
        /**
         * reasonType : OC
         * createtime : 1473460985993
         * id : 289e2ab096eb4292a2d7d9033c123efd
         * iorderID : OCBJ9999SALE2016091008054800051
         * closeOperator : cust
         * remarkForApp : （我不想用了）
         * reasonID : 0070
         * remark : 我不想用了
         */

        public String reasonType;
        /**
         * Boxed Long as in OrderDetailBean, so null when absent.
         */
        public Long createtime;
        public String id;
        public String iorderID;
        public String closeOperator;
        public String remarkForApp;
        public String reasonID;
        public String remark;
    }

    /**
     * Three groups keyed waitPay, paid and refund; any may be null.
     */
    public static class PayItemShell {
        /**
         * datas : [{"payType":"","tradeRemark":"","extras":"","objectID":"","payCreateType":"","id":"","resultRemark":"","discountRemark":"","creatorType":"","tradeAttach":"","paymentID":"","remark":"","payStatus":"","thirdPartTradeNO":"","refundTradeID":"","createChannel":"","payAmount":"","forCmbPayNO":"","result":"","tradeChannel":"","waitRefundAmt":"","actualPayAmt":"","refundCnt":"","isValidShow":"","beforeBalance":"","updatetime":"","tradeTime":"","refundAmt":"","tradeType":"","discountAmount":"","creator":"","notifyRemark":"","tradeAmount":"","aybPayNO":"","afterBalance":"","createtime":"" }]
         * amountSum : 0.0
         * rows : 0.0
         * type : wait
         */

        public PayItemBean waitPay;
        /**
         * datas : [{"payType":"","tradeRemark":"","extras":"","objectID":"","payCreateType":"","id":"","resultRemark":"","discountRemark":"","creatorType":"","tradeAttach":"","paymentID":"","remark":"","payStatus":"","thirdPartTradeNO":"","refundTradeID":"","createChannel":"","payAmount":"","forCmbPayNO":"","result":"","tradeChannel":"","waitRefundAmt":"","actualPayAmt":"","refundCnt":"","isValidShow":"","beforeBalance":"","updatetime":"","tradeTime":"","refundAmt":"","tradeType":"","discountAmount":"","creator":"","notifyRemark":"","tradeAmount":"","aybPayNO":"","afterBalance":"","createtime":"" }]
         * amountSum : 0.0
         * rows : 0.0
         * type : paid
         */

        public PayItemBean paid;
        /**
         * datas : [{"payType":"","tradeRemark":"","extras":"","objectID":"","payCreateType":"","id":"","resultRemark":"","discountRemark":"","creatorType":"","tradeAttach":"","paymentID":"","remark":"","payStatus":"","thirdPartTradeNO":"","refundTradeID":"","createChannel":"","payAmount":"","forCmbPayNO":"","result":"","tradeChannel":"","waitRefundAmt":"","actualPayAmt":"","refundCnt":"","isValidShow":"","beforeBalance":"","updatetime":"","tradeTime":"","refundAmt":"","tradeType":"","discountAmount":"","creator":"","notifyRemark":"","tradeAmount":"","aybPayNO":"","afterBalance":"","createtime":"" }]
         * amountSum : 0.0
         * rows : 0.0
         * type : refund
         */

        public PayItemBean refund;
    }

    public static class PayItemBean {
        /**
         * Boxed, so amountSum and rows are null, not 0, when absent.
         */
        public Double amountSum;
        public Integer rows;
        public String type;
        /**
         * The individual records; nothing here ties their count or sum to rows or amountSum, and
         * the list may be null.
         */
        public List<PayRecordBean> datas;
    }

    /**
     * One payment or refund record; every field is a String, including amounts, balances and
     * times, so readers parse as needed.
     */
    public static class PayRecordBean {


        /**
         * payType :
         * tradeRemark :
         * extras :
         * objectID :
         * payCreateType :
         * id :
         * resultRemark :
         * discountRemark :
         * creatorType :
         * tradeAttach :
         * paymentID :
         * remark :
         * payStatus :
         * thirdPartTradeNO :
         * refundTradeID :
         * createChannel :
         * payAmount :
         * forCmbPayNO :
         * result :
         * tradeChannel :
         * waitRefundAmt :
         * actualPayAmt :
         * refundCnt :
         * isValidShow :
         * beforeBalance :
         * updatetime :
         * tradeTime :
         * refundAmt :
         * tradeType :
         * discountAmount :
         * creator :
         * notifyRemark :
         * tradeAmount :
         * aybPayNO :
         * afterBalance :
         * createtime :
         */

        public String payType;
        public String tradeRemark;
        public String extras;
        public String objectID;
        public String payCreateType;
        public String id;
        public String resultRemark;
        public String discountRemark;
        public String creatorType;
        public String tradeAttach;
        public String paymentID;
        public String remark;
        public String payStatus;
        public String thirdPartTradeNO;
        public String refundTradeID;
        public String createChannel;
        public String payAmount;
        public String forCmbPayNO;
        public String result;
        public String tradeChannel;
        public String waitRefundAmt;
        public String actualPayAmt;
        public String refundCnt;
        public String isValidShow;
        public String beforeBalance;
        public String updatetime;
        public String tradeTime;
        public String refundAmt;
        public String tradeType;
        public String discountAmount;
        public String creator;
        public String notifyRemark;
        public String tradeAmount;
        public String aybPayNO;
        public String afterBalance;
        public String createtime;
        /**
         * Not among the sample keys above; mapped like the others and null when absent.
         */
        public String actuallyPaidAmount;
    }
}

/*
 * Bundles one order's detail, cancel record, added payment items, comment and account figures as
 * five public nested-bean fields, each null when its part is absent. The nested types hold public
 * fields only and have no methods. Callers read them directly and must parse String amounts and
 * comma-joined codes themselves. The class-level sample names a skills key for which there is no
 * field.
 */
package com.zallalio.ayb.model.bean.dto;

import com.zallalio.ayb.model.bean.BaseBean;

import java.util.List;

public class OrderOCDto extends BaseDto {

    /**
     * skills : [{"key":"PUB000002","name":"保洁","value":1,"unit":"次"}]
     * newitems : {"total":0,"refundAmt":0,"remark":"","items":[]}
     */

    public OrderDetailBean orderDetail;
    public OrderCancel orderCancel;
    /**
     * newitems is typed AdditionBean. Its items list holds AdditionPayItem entries, and its total
     * and refundAmt are boxed Doubles that stay null when absent.
     */
    public AdditionBean newitems;
    public CommentBean comment;
    public OrderAcctBean orderAcct;



    /**
     * attachment is the only field here that does not appear in the sample, so it is null for
     * payloads of that shape.
     */
    public static class OrderCancel extends BaseBean{
        /**
         * operatorType : kefu
         * reasonType : NO_NEED
         * id : 622bb2bc-52a6-4366-b12b-029023967a8f
         * scene : 31
         * reasonDetail : 其他
         * orderID : 5f4b7f51524346359902d2bbe201fc67
         * reasonTypeDesc : 不需要了
         * remarkApp : 取消订单1
         * remarkKefu :
         * operator : 客服联盟
         */

        public String attachment;
        public String operatorType;
        public String reasonType;
        public String id;
        public String scene;
        public String reasonDetail;
        public String orderID;
        public String reasonTypeDesc;
        public String remarkApp;
        public String remarkKefu;
        public String operator;
    }

    public static class AdditionBean extends BaseBean{
        /**
         * total : 0
         * refundAmt : 0
         * remark :
         * items : []
         */

        public Double total;
        public Double refundAmt;
        public String remark;
        public List<AdditionPayItem> items;
    }

    public static class CommentBean extends BaseBean{
        /**
         * attachments : []
         * city : 北京市
         * commentTime : 1502438403000
         * content : 阿姨确认了开始，是无效评价 <----阿姨考试原因，无法刷到此评价
         * createtime : 1501751134305
         * custUuid : custUuid
         * grade : 3
         * heroUuids : 183fe5c7d70211e7983d7cd30ad33c17
         * id : 1502529992218
         * orderChannel : APP
         * orderID : 3da6c5560ca042508fa052f4322b99ca
         * replyContent :
         * scode : 333
         * scodeName : 保洁
         * status : 0
         * svcTime : 1502438400000
         * updatetime : 1501751134311
         */

        public String city;
        /**
         * commentTime is a primitive long and reads 0 when absent, whereas createtime is a Long
         * and reads null. grade and svcTime are Strings even though the sample shows numbers for
         * both.
         */
        public long commentTime;
        public String content;
        public Long createtime;
        public String custName;
        public String custPhone;
        public String custUuid;
        public String grade;
        public String heroUuids;
        public String id;
        public String orderChannel;
        public String orderID;
        public String replyContent;
        public String scode;
        public String scodeName;
        public String status;
        public String svcTime;
        public String updatetime;
        public List<String> attachments;
    }

    /**
     * Every amount is a String, so any sum needs parsing. In the sample, expense, payAmt and
     * reserveExpense are each 6 and the rest are 0. This differs from OrderSignDto.OrderAcctBean,
     * which holds only rewardAmt.
     */
    public static class OrderAcctBean extends BaseBean{
        /**
         * actuallyPayAmt : 0
         * actuallyRefundAmt : 0
         * orderID : 77bc1418c49d482f89f898b28c262303
         * duePayAmt : 0
         * cashPayAmt : 0
         * discountRefundAmt : 0
         * payAmt : 6
         * rewardAmt : 0
         * couponPayAmt : 0
         * vipExpense : 0
         * expense : 6
         * discountPayAmt : 0
         * dueFineAmt : 0
         * refundAmt : 0
         * fineAmt : 0
         * id : 0b76d468c1104ce69e05c5d71f909408
         * needMoreAmt : 0
         * vipSubtract : 0
         * couponRefundAmt : 0
         * dueRefundAmt : 0
         * waitPayAmt : 0
         * reportExpense : 0
         * reserveExpense : 6
         * fineRateRemark :
         */

        public String actuallyPayAmt;
        public String actuallyRefundAmt;
        public String orderID;
        public String duePayAmt;
        public String cashPayAmt;
        public String discountRefundAmt;
        public String payAmt;
        public String rewardAmt;
        public String couponPayAmt;
        public String vipExpense;
        public String expense;
        public String discountPayAmt;
        public String dueFineAmt;
        public String refundAmt;
        public String fineAmt;
        public String id;
        public String needMoreAmt;
        public String vipSubtract;
        public String couponRefundAmt;
        public String dueRefundAmt;
        public String waitPayAmt;
        public String reportExpense;
        public String reserveExpense;
        public String fineRateRemark;
    }

    public static class OrderDetailBean extends BaseBean{
        /**
         * afterSvcTimeMinHoursV2 : 4
         * statusName : 未开始
         * addr : 地址模版skuSn
         * addrID : c7a5a3cfbfcd4c14aa5cfbf33f3859c7
         * heroCnt : 1
         * city : 北京市
         * scode : 333
         * type : 1
         * beforeSvcTimeMinHoursV2 : 4
         * cancommentButton : true
         * addrContact : 联系人
         * cancelTime : 1502359117792
         * svcSTime : 1502438400000
         * reserveTime : 1502438400000
         * status : 99,112
         * svcETime : 1502452800000
         * svcItems : [{"name":"保洁","ukey":"PUB000002","expense":1,"reportSvcItems":[{"name":"保洁","ukey":"PUB000002","expense":1,"value":1,"key":"PUB000002"}],"key":"PUB000002","cnt":1,"value":1}]
         * serverHeros : 阿姨姓名(MA12[已取消])
         * flowType :
         * id : 5f4b7f51524346359902d2bbe201fc67
         * avgHour :
         * remark : 阿姨备注
         * reportSvcItems : [{"name":"保洁","ukey":"PUB000002","expense":1,"value":1,"key":"PUB000002"}]
         * custType : kaicai,kefu
         * custSvcID : USRSVC-oo7cx3kz4e
         * confirmReceipt : 1
         * canCommentTime : 1502563200000
         * beforeSvcTimeMinHours : 4
         * sourceData :
         * orderSN : 72180807000022
         */

        public Integer afterSvcTimeMinHoursV2;
        public String statusName;
        public String addr;
        public String addrID;
        public String addrPhone;
        public String heroCnt;
        public String city;
        public String scode;
        public String scodeName;
        /**
         * beforeSvcTimeMinHoursV2 and afterSvcTimeMinHoursV2 are boxed Integers, null when absent;
         * the sample gives 4 for both.
         */
        public Integer beforeSvcTimeMinHoursV2;
        /**
         * cancommentButton and canAddNewItem are primitive booleans, so they read false when
         * absent.
         */
        public boolean cancommentButton;
        public String addrContact;
        /**
         * cancelTime, svcSTime and reserveTime are boxed Longs, while canPayEndTime and
         * canRewardTime are primitive longs that default to 0. Absence can therefore be detected
         * only on the first three.
         */
        public Long cancelTime;
        public Long svcSTime;
        public Long reserveTime;
        /**
         * status is a String because the sample value 99,112 joins two codes with a comma.
         * Checking for one code means splitting on the comma and comparing each part; for example,
         * 99,112 yields 99 and 112.
         */
        public String status;
        public String serverHeros;
        public String flowType;
        public String avgHour;
        public String remark;
        public Long canCommitTime;
        public String serverHerosV2;
        /**
         * svcItems and reportSvcItems share the SVCItem type. Keys in the sample items such as
         * expense, cnt and the nested reportSvcItems have no SVCItem field.
         */
        public List<SVCItem> svcItems;
        public List<SVCItem> reportSvcItems;
        public List<String> attachment;
        public List<HeroDto> serverHerosDetail;
        public SvcAttentionBean svcAttention;
        public String payStatus;
        public boolean canAddNewItem;
        public long canPayEndTime;
        public long canRewardTime;


    }


    public static class SVCItem extends BaseBean{
        /**
         * name : 保洁
         * ukey : PUB000002
         * expense : 1
         * reportSvcItems : [{"name":"保洁","ukey":"PUB000002","expense":1,"value":1,"key":"PUB000002"}]
         * key : PUB000002
         * cnt : 1
         * value : 1
         */

        public String name;
        public String ukey;
        public String key;
        /**
         * value is a primitive double that reads 0.0 when absent, but reportValue, VIPPrice, price
         * and normalPrice are boxed Doubles that read null.
         */
        public double value;
        public String reportType;
        public Double reportValue;
        public String unit;
        public String scode;
        public Double VIPPrice;
        public Double price;
        public Double normalPrice;
    }

    public static class SvcAttentionBean extends BaseBean{
        /**
         * focus : []
         * remark : 注意：
         */

        public String remark;
        /**
         * focus and alert are separate lists. The sample has an empty focus list and no alert key,
         * so alert stays null for that shape.
         */
        public List<String> focus;
        public List<String> alert;
    }

    public static class AdditionPayItem extends BaseBean{
        /**
         * aybPayNO : 1708071428538336423
         * itemAmt : 1
         * custName : null
         * expenseID : 2c408f51-102a-4632-a55b-aa90c711ad88
         * channel : appPay
         * updatetime : 1502097176645
         * custUuid : 0fd550b175f8465ba5a97d9df84e4af7
         * itemTypeDesc :
         * remark : 消费系统添加 券 79.9
         * id : e60f2d5c55f409d72ef7e13490b58f47
         * createtime : 1502096933000
         * orderID : 5f4b7f51524346359902d2bbe201fc67
         */

        public String aybPayNO;
        /**
         * itemAmt is a String even though the sample shows 1, so a total over items requires
         * parsing each one.
         */
        public String itemAmt;
        /**
         * custName is an Object, matching the null in the sample, so callers must check its
         * runtime type before treating it as text.
         */
        public Object custName;
        public String expenseID;
        public String channel;
        public String updatetime;
        public String custPhone;
        public String custUuid;
        public String itemTypeDesc;
        public String remark;
        public String id;
        public String createtime;
        public String orderID;
    }
}

/*
 * Models a signed order's payload as five public nested-bean fields: detail, cancel, account,
 * comment and write-off, each null when absent. OrderDetailBean is the hub, holding the contract,
 * status steps, planned and reported service items, hero details and service rules. Nothing here
 * computes or validates anything. Most numbers and times are Strings while some times are Long or
 * long, so callers must check the type before parsing or comparing. Several nested names repeat
 * those in OrderOCDto and OrderIntentionDto with different fields, so the enclosing class must be
 * named.
 */
package com.zallalio.ayb.model.bean.dto;

import com.zallalio.ayb.model.bean.BaseBean;

import java.util.List;

public class OrderSignDto extends BaseDto {

    /**
     * writeOff : {"writeOffAfterMoney":"2007.68秒","writeOffTime":"5118740007864512574","writeOffRemark":"单嫩单雅豆所取","writeOffBeforeMoney":"953552632.50711"}
     * orderAcct : {"rewardAmt":"0"}
     * cancel : {"createtime":1797956997847,"reason":"阿什顿撒所所","roleType":"CUS","reasonType":"","updatetime":1797956997847,"orderSN":"150101010809656","id":"4744c33b4d8746a89dc83c38c406fb5c","reasonTypeDesc":"熬禽族敖竖按","operator":"多吃饭","scene":"","emptyOrderFineAmt":"0","fineRateRemark":"更换明显慢","ver":"1"}
     */

    public OrderDetailBean orderDetail;        //订单详情
    public CancelBean orderCancel;           //取消
    public OrderAcctBean orderAcct;          //奖励
    public CommentBean comment;           //评论
    public WriteOffBean writeOff;           //核销


    /**
     * status and key are boxed Integers, null when absent. In the sample, three steps keyed 1, 2
     * and 3 carry status 1, 0 and 0.
     */
    public static class StatusStepsBean extends BaseBean{
        /**
         * status : 1
         * name : 待核算
         * key : 1
         */

        public Integer status;
        public String name;
        public Integer key;
    }
    /**
     * One type serves both OrderDetailBean.svcItems and reportItems, and its numbers are spread
     * across types. reportType is an Integer, expense and value are Doubles, and cnt, price,
     * extraPrice, reportValue, reserveValue and checkingValue are Strings. Comparing reportValue
     * with reserveValue, for example 1000 and 1000 in the sample, therefore needs both parsed
     * first.
     */
    public static class SvcItemsBean extends BaseBean{
        /**
         * reportType : 0
         * name : 清洁服务
         * ukey : svcItem-34c9c99e9b784649a6a57e75dab1d3c8
         * expense : 2000
         * reportSvcItems : [{"name":"清洁服务","ukey":"svcItem-34c9c99e9b784649a6a57e75dab1d3c8","expense":2000,"value":1000,"key":"svcItem-34c9c99e9b784649a6a57e75dab1d3c8"}]
         * key : svcItem-34c9c99e9b784649a6a57e75dab1d3c8
         * cnt : 1000
         * value : 1000
         */

        public Integer reportType;
        public String name;
        /**
         * checkingReason, checkingValue, ruleType and reason appear in neither svcItems sample, so
         * they are null for payloads of those shapes.
         */
        public String checkingReason;
        public String unitName;
        public String reportName;
        public String skillScode;
        public String cnt;
        public String extraPrice;
        public String checkingValue;
        public String reportValue;
        public String reserveValue;
        public String price;
        public String ruleType;

        /**
         * The sample reportItems entries carry only name, key, cnt and value, so expense is null
         * for them.
         */
        public Double expense;
        public String key;
        public Double value;
        public String reason;
    }
    /**
     * Every field is a String, including numeric ones such as price, discount, discountPrice,
     * settlePrice and manHour, so any pricing arithmetic parses them first. The sample keys
     * serverType and city have no field here.
     */
    public static class SvcRuleBean extends BaseBean{
        /**
         * cnt : 1000
         * heroSkill : 清洁服务
         * price : 100
         * standard : baojie
         * discount : 80
         * serverType : SVC
         * contractUuid : ff825b0af48d4a058839a9e350e516c8
         * manHour : 4000
         * custID : 040ffdc4a7094c8d9669a985f64450cd
         * updatetime : 1525254651000
         * discountPrice : 1000
         * sortWeight : 1
         * id : 4758a370aeb547cab13dcec74f20c5a4
         * city : bj
         * custServiceID : svcItem-34c9c99e9b784649a6a57e75dab1d3c8
         * unit : 次
         * settleValue : 0
         * settleType : 1
         * createtime : 1525158171000
         * frequency :
         * settleSubsidy : 0
         * settlePrice : 5
         * heroCnt : 0
         * frequencyLimit :
         * ruleType : 1
         * ver : 1
         * scode : 138
         * extraPrice : 0
         */

        public String cnt;
        public String heroSkill;
        public String price;
        public String standard;
        public String discount;
        public String contractUuid;
        public String manHour;
        public String custID;
        public String updatetime;
        public String discountPrice;
        public String sortWeight;
        public String id;
        public String custServiceID;
        public String unit;
        public String settleValue;
        public String settleType;
        public String createtime;
        public String frequency;
        public String settleSubsidy;
        public String settlePrice;
        public String heroCnt;
        public String frequencyLimit;
        public String ruleType;
        public String ver;
        public String scode;
        public String extraPrice;
    }
    public static class ContractInfoBean extends BaseBean{
        /**
         * createtime : 1797956997847
         * custType : 1
         * career : 学生
         * shortName : 壁画项目
         * confirmStatement :
         * freezeTime :
         * city : 北京
         * freezer :
         * status : 10
         * id : 555
         * intendScode : 3333339987869876797989697
         * stopRemark :
         * historyHeros : 8e7bfa23001c43c8b513614f1cff2bb2,8e7bfa23001c43c8b513614f1cff2bb2
         * custID : 40f9c288e4494501a08f1382f3a478a7
         * customermanager : 04fe7a92c5374afea6b2c99d68bdc35d
         * receivable : 1
         * remark : 测试启动数据
         * creator : admin
         * updatetime : 54654564565465
         * auditStatus : 40
         * contractType : 10,30
         * fullName : 壁画画画
         * isChannelCust : 0
         * unsettleStatement :
         * confirmReceipt :
         * uuid : d6b605b01ec344768a9a69062866f121
         * stopTime :
         * saleSupport : 04fe7a92c5374afea6b2c99d68bdc35d
         * channel : APP
         * intentionID : 1321321
         * contactperson :
         */

        public String createtime;
        public String custType;
        public String career;
        public String shortName;
        public String confirmStatement;
        public String freezeTime;
        public String city;
        /**
         * phone and email do not appear in the sample, so they are null for payloads of that
         * shape.
         */
        public String phone;
        public String freezer;
        public String status;
        /**
         * id is a primitive int, unlike the String ids elsewhere, so it reads 0 when absent and
         * cannot hold a non-numeric id.
         */
        public int id;
        public String intendScode;
        public String stopRemark;
        public String historyHeros;
        public String custID;
        public String customermanager;
        public String receivable;
        public String remark;
        public String creator;
        public String updatetime;
        public String auditStatus;
        /**
         * contractType and historyHeros hold comma-joined values; for example, contractType 10,30
         * splits into 10 and 30.
         */
        public String contractType;
        public String fullName;
        public String email;
        public String isChannelCust;
        public String unsettleStatement;
        public String confirmReceipt;
        public String uuid;
        public String stopTime;
        public String saleSupport;
        public String channel;
        public String intentionID;
        public String contactperson;
    }
    /**
     * The sample repeats keys such as statusName, reportRemark and orderSN with differing values,
     * so it shows several payload shapes rather than one. Only the fields declared below are held,
     * and keys such as serverHerosV2, reportType and reserveValue have no field here.
     */
    public static class OrderDetailBean extends BaseBean{
        /**
         * createtime : 1797956997847
         * signOrderStatus : 12
         * heroCnt : 1
         * afterSvcTimeMinHoursV2 : 4
         * statusSteps : [{"status":1,"name":"待核算","key":1},{"status":0,"name":"待结算","key":2},{"status":0,"name":"已结算","key":3}]
         * avgHour : 5.0
         * svcItems : [{"reportType":0,"name":"清洁服务","ukey":"svcItem-34c9c99e9b784649a6a57e75dab1d3c8","expense":2000,"reportSvcItems":[{"name":"清洁服务","ukey":"svcItem-34c9c99e9b784649a6a57e75dab1d3c8","expense":2000,"value":1000,"key":"svcItem-34c9c99e9b784649a6a57e75dab1d3c8"}],"key":"svcItem-34c9c99e9b784649a6a57e75dab1d3c8","cnt":1000,"value":1000},{"reportType":0,"name":"按摩服务","ukey":"svcItem-a5bab35c0e014f4bbc93050d380a308f","expense":2000,"reportSvcItems":[{"name":"按摩服务","ukey":"svcItem-a5bab35c0e014f4bbc93050d380a308f","expense":2000,"value":1000,"key":"svcItem-a5bab35c0e014f4bbc93050d380a308f"}],"key":"svcItem-a5bab35c0e014f4bbc93050d380a308f","cnt":1000,"value":1000}]
         * reserveTime : 1797956997847
         * scode : 138
         * id : 5f4b7f51524346359902d2bbe201fc67
         * checkingTime : 1525455756000
         * statementID : 40f9c288e4494501a08f1382f3a478a7
         * remark : 小小小  小小
         * custSvcID : USRSVC-kn73cn6nk3
         * checkExpense : 0
         * isWriteoff : 1
         * serverHerosDetail : [{"serverHeroName":"阿姨名字","serverAvatar":"头像连接","serverHeroID":"4132b0771ae745529ccfbf1dbb326938","serverHeroPhone":"1008611","sortIndex":1}]
         * orderID : 49d4c74b40744f1892b136588909d569
         * orderSN : 150101010809656
         * serverHeros : 阿姨名字,赵六
         * cancommentButton : true
         * fullName : 额滚滚滚
         * emptyOrderFineAmt : 0
         * statusName : 待清算
         * reportChannel :
         * svcName : 保洁
         * reportTime : 1797956997847
         * svcETime : 1525252224000
         * beforeSvcTimeMinHoursV2 : 4
         * reportExpense : 4000
         * reportRemark : sama备注 报账
         * updatetime : 1797956997847
         * reportRemark2 : 阿姨报账
         * reserveValue : 147
         * svcRules : [{"cnt":"1000","heroSkill":"清洁服务","price":"100","standard":"baojie","discount":"80","serverType":"SVC","contractUuid":"ff825b0af48d4a058839a9e350e516c8","manHour":"4000","custID":"040ffdc4a7094c8d9669a985f64450cd","updatetime":"1525254651000","discountPrice":"1000","sortWeight":"1","id":"4758a370aeb547cab13dcec74f20c5a4","city":"bj","custServiceID":"svcItem-34c9c99e9b784649a6a57e75dab1d3c8","unit":"次","settleValue":"0","settleType":"1","createtime":"1525158171000","frequency":"","settleSubsidy":"0","settlePrice":"5","heroCnt":"0","frequencyLimit":"","ruleType":"1","ver":"1","scode":"138","extraPrice":"0"},{"cnt":"1000","heroSkill":"按摩服务","price":"100","standard":"baojie","discount":"80","serverType":"SVC","contractUuid":"ff825b0af48d4a058839a9e350e516c8","manHour":"4000","custID":"040ffdc4a7094c8d9669a985f64450cd","updatetime":"1525168227000","discountPrice":"1000","sortWeight":"1","id":"7b6cb82d12f444388e9a5cbfb7b04a0a","city":"bj","custServiceID":"svcItem-a5bab35c0e014f4bbc93050d380a308f","unit":"次","settleValue":"0","settleType":"1","createtime":"1525168227000","frequency":"","settleSubsidy":"0","settlePrice":"5","heroCnt":"0","frequencyLimit":"","ruleType":"1","ver":"135135684","scode":"138","extraPrice":"0"}]
         * skillScodes : mock数据，没用
         * totalHour : 1小时
         * custType : kaicai,kefu
         * reportTickets : 206
         * serverHerosV2 : [{"serverName":"赵六","cancelReason":"主动取消","totalWorkHours":"3.5小时","serverID":"7a8ed84304c0486f829a42ec38fa83b5","statusName":"线上支付","cancelTime":1525930421549,"checkInHours":"3.5","checkInTime":1525926836535,"index":2,"servicePrice":"998","arriveTime":1525926139770},{"serverName":"阿姨名字","cancelReason":"主动取消","totalWorkHours":"3.5小时","serverID":"4132b0771ae745529ccfbf1dbb326938","statusName":"线上支付","cancelTime":1525930414731,"checkInHours":"3.5","checkInTime":1525929224889,"index":1,"servicePrice":"998","arriveTime":1525929001819}]
         * reportItems : [{"name":"清洁服务","key":"svcItem-34c9c99e9b784649a6a57e75dab1d3c8","cnt":1000,"value":1000},{"name":"按摩服务","key":"svcItem-a5bab35c0e014f4bbc93050d380a308f","cnt":1000,"value":1000},{"name":"奖励阿姨","key":"svcItem-cf9c2adaabcc4f3cbef11e273ead37c6","cnt":1000,"value":1000},{"name":"垫付阿姨","key":"svcItem-661ccbfa6bf74a9a9be91d49a9930cbf","cnt":1000,"value":1000}]
         * statusName : 待清算
         * reportTickets : 206
         * serverHeros : 阿姨名字,赵六
         * svcName : 保洁
         * reportType : 1
         * skillScodes : mock数据，没用
         * checkExpense : 0
         * totalHour : 重点测试字段，交付重点测试
         * custType : kaicai,kefu
         * expense : 998
         * custSvcID : USRSVC-kn73cn6nk3
         * orderSN : 150101010809656
         * signScode : 138
         * svcTime : 1797956997847
         * heroCnt : 1
         * signOrderStatus : 12
         * afterSvcTimeMinHoursV2 : 4
         * statementID : 40f9c288e4494501a08f1382f3a478a7
         * svcItems : [{"reportType":"2","name":"清洁服务","unitName":"小时","reportValue":"1000","reportName":"小时数","skillScode":"svcItem-34c9c99e9b784649a6a57e75dab1d3c8","cnt":"1000","extraPrice":"0.0","value":"1000","price":"120","reserveValue":"1000"},{"reportType":"2","name":"按摩服务","unitName":"小时","reportValue":"1000","reportName":"小时数","skillScode":"svcItem-a5bab35c0e014f4bbc93050d380a308f","cnt":"1000","extraPrice":"0.0","value":"1000","price":"120","reserveValue":"1000"},{"reportType":"2","name":"奖励阿姨","unitName":"元","reportValue":"1000","reportName":"奖励金额","skillScode":"svcItem-cf9c2adaabcc4f3cbef11e273ead37c6","cnt":"1000","extraPrice":"0.0","value":"1000","price":"1","reserveValue":"1000"},{"reportType":"2","name":"垫付阿姨","unitName":"元","reportValue":"1000","reportName":"垫付金额","skillScode":"svcItem-661ccbfa6bf74a9a9be91d49a9930cbf","cnt":"1000","extraPrice":"0.0","value":"1000","price":"1","reserveValue":"1000"}]
         * serverHerosDetail : [{"serverHeroName":"阿姨名字","serverAvatar":"头像连接","serverHeroID":"4132b0771ae745529ccfbf1dbb326938","serverHeroPhone":"1008611","sortIndex":1},{"serverHeroName":"赵六","serverAvatar":"头像连接","serverHeroID":"7a8ed84304c0486f829a42ec38fa83b5","serverHeroPhone":"1008611","sortIndex":2}]
         * dispatchTime : 1797956997847
         * reserveTime : 1797956997847
         * custSvcID : USRSVC-kn73cn6nk3
         * customermanager : 8c4dab1052164a2782ebbe492aaebaba
         * reportAuditStatus : 4
         * canRewardTime : 20
         * orderSN : 150101010809656
         * signScode : 138
         * heroCnt : 1
         * cancommentButton : true
         * contractUuid : ff825b0af48d4a058839a9e350e516c8
         * svcName : 保洁
         * confirmReceipt : 1
         * statementID : 40f9c288e4494501a08f1382f3a478a7
         * svcETime : 1525252224000
         * reportRemark : sama备注 报账
         * reporter : 阿姨名字(1008611), 赵六(0)
         * serverHeros : 阿姨名字,赵六
         * statusName : 结算核算中
         * reportAuditRemark : 报账修改原因
         * reportAuditStatus : 4
         * reportExpense : 4000
         * beforeSvcTimeMinHoursV2 : 4
         * signOrderStatus : 12
         * reportRemark : 阿姨报账
         * svcTime : 1797956997847
         * orderID : 49d4c74b40744f1892b136588909d569
         * reportTime : 1797956997847
         */

        public Long createtime;
        /**
         * signOrderStatus and statusName are separate Strings, and nothing here derives the name
         * from the code.
         */
        public String signOrderStatus;
        public String addr;
        public String heroCnt;
        public Integer afterSvcTimeMinHoursV2;
        public String avgHour;
        /**
         * canRewardTime reads 0 when absent, so a sent 0 cannot be told apart from no value.
         */
        public long canRewardTime;
        /**
         * Time fields mix types: createtime, reserveTime, svcETime and svcTime are boxed Longs,
         * while checkingTime, reportTime and dispatchTime are Strings. Comparing reportTime with
         * svcTime therefore needs Long.parseLong first.
         */
        public Long reserveTime;
        public String id;
        public String checkingTime;
        public String statementID;
        public String remark;
        public String custSvcID;
        public String checkExpense;
        /**
         * isWriteoff is a String, shown as 1 in the sample, not a boolean, so tests on it compare
         * text.
         */
        public String isWriteoff;
        public String orderID;
        public String orderSN;
        /**
         * serverHeros is a comma-joined String of names while serverHerosDetail holds one HeroDto
         * per entry, and nothing here keeps the two in step.
         */
        public String serverHeros;
        /**
         * A primitive boolean, so it reads false when absent.
         */
        public boolean cancommentButton;
        public String fullName;
        /**
         * emptyOrderFineAmt also appears on CancelBean. Both are Strings, and nothing here ties
         * one to the other.
         */
        public String emptyOrderFineAmt;
        public String statusName;
        public String reportChannel;
        public String svcName;
        public String reportTime;
        public Long svcETime;
        public Integer beforeSvcTimeMinHoursV2;
        public String reportExpense;
        public String reportRemark;
        public String skillScodes;
        public String totalHour;
        public String reportTickets;
        public String customermanager;
        public String reporter;
        public String reportAuditRemark;
        public String reportAuditStatus;
        public Long svcTime;
        public String expense;
        public String signScode;
        public String dispatchTime;
        public String contractUuid;
        public ContractInfoBean contractInfo;
        /**
         * Each list field is null rather than empty when its key is absent, so callers check for
         * null before iterating.
         */
        public List<StatusStepsBean> statusSteps;
        /**
         * svcItems and reportItems share SvcItemsBean, but their lengths need not match: the first
         * sample has two svcItems and four reportItems.
         */
        public List<SvcItemsBean> svcItems;
        public List<SvcItemsBean> reportItems;
        public List<HeroDto> serverHerosDetail;
        /**
         * In the sample, each rule's custServiceID equals the key of one svcItems entry, so a rule
         * can be found for an item by comparing those two strings.
         */
        public List<SvcRuleBean> svcRules;
    }
    /**
     * All four values are Strings. The sample writeOffAfterMoney ends in a non-digit character, so
     * Double.parseDouble on it would throw NumberFormatException, and any parse needs a guard.
     */
    public static class WriteOffBean extends BaseBean{
        /**
         * writeOffAfterMoney : 2007.68秒
         * writeOffTime : 5118740007864512574
         * writeOffRemark : 单嫩单雅豆所取
         * writeOffBeforeMoney : 953552632.50711
         */

        public String writeOffAfterMoney;
        public String writeOffTime;
        public String writeOffRemark;
        public String writeOffBeforeMoney;
    }
    /**
     * Holds only rewardAmt as a String, 0 in the sample, which must be parsed before it is added
     * to other amounts.
     */
    public static class OrderAcctBean extends BaseBean{
        /**
         * rewardAmt : 0
         */

        public String rewardAmt;
    }
    /**
     * createtime is a boxed Long and commentTime a primitive long, while updatetime and svcTime
     * are Strings. The sample createtime 5811597313526196169 is below the long limit of
     * 9223372036854775807, so it fits either long type.
     */
    public static class CommentBean extends BaseBean{
        /**
         * createtime : 5811597313526196169
         * attachments : ["腌高皂爷玻啼","聊茫须剧虑频缆予","颅栗狄大岩氏斌"]
         * updatetime : 489444940737
         * city : 辒州波
         * heroUuids : 窍讫拧逾钡
         * replyContent : 仅岿校膊悟寿问
         * custPhone : 1008611
         * status : 阍片掐
         * id : 4444444
         * content : 的歼学异逦绎撼
         * commentTime : 4111371209151455616
         * orderChannel : PAPA
         * orderID : 8f51c029-a0df-477e-9814-9135d91371f4
         * scode : 138
         * scodeName : 池怂赴纺
         * grade : 觳死答
         * svcTime : 6733230116421382164
         * custUuid : 翰堪耘廉按
         */

        public Long createtime;
        public String updatetime;
        public String city;
        public String heroUuids;
        public String replyContent;
        public String custPhone;
        public String status;
        public String id;
        public String content;
        public long commentTime;
        public String orderChannel;
        public String orderID;
        public String scode;
        public String scodeName;
        /**
         * grade and status are Strings, so a numeric grade must be parsed before any comparison.
         */
        public String grade;
        public String svcTime;
        public String custName;
        public String custUuid;
        public List<String> attachments;
    }
    /**
     * createtime is a boxed Long but updatetime is a String, although the sample gives the same
     * number for both. Comparing them needs Long.parseLong on updatetime first.
     */
    public static class CancelBean extends BaseBean{
        /**
         * createtime : 1797956997847
         * reason : 阿什顿撒所所
         * roleType : CUS
         * reasonType :
         * updatetime : 1797956997847
         * orderSN : 150101010809656
         * id : 4744c33b4d8746a89dc83c38c406fb5c
         * reasonTypeDesc : 熬禽族敖竖按
         * operator : 多吃饭
         * scene :
         * emptyOrderFineAmt : 0
         * fineRateRemark : 更换明显慢
         * ver : 1
         */

        public Long createtime;
        public String reason;
        public String roleType;
        public String reasonType;
        public String updatetime;
        public String orderSN;
        public String id;
        public String reasonTypeDesc;
        public String operator;
        /**
         * reasonType and scene are empty strings in the sample, so callers cannot rely on them
         * being null when unset.
         */
        public String scene;
        public String emptyOrderFineAmt;
        public String fineRateRemark;
        public String ver;
    }
}

/*
 * Groups three views of one service order, each a public static bean with fields only: the
 * intention record with its svcContent entries, the partner record with basics and transSvcContent
 * entries, and the order detail. There are no methods, so callers read and write the public fields
 * directly and must check any null list or nested object themselves. SELF_REQUIRED and
 * SELF_OPTIONAL are String codes, so they match only the text 10 or 20, never the int 10 or 20.
 */
package com.zallalio.ayb.model.bean.dto;

import com.zallalio.ayb.model.bean.BaseBean;

import java.util.List;

public class OrderIntentionDto extends BaseDto {

    /**
     * 自营：必选
     */
    public static final String SELF_REQUIRED = "10";
    /**
     * 自营：可选
     */
    public static final String SELF_OPTIONAL = "20";

    /**
     * None of the three has an initializer, so each stays null until it is assigned.
     */
    public OrderIntention orderIntention;
    public OrderPartner orderPartner;
    public OrderDetailBean orderDetail;

    /**
     * SvcContent keeps isShow as a String, where the sample shows 0, whereas TransSvcContentBean
     * holds isShow as a boolean. In the samples, the same key carries 0 in one list and false in
     * the other, so code moving an item between the lists must convert the value.
     */
    public static class SvcContent extends BaseBean {
        /**
         * ukey : f93894d42da81ebdc74410e83a6682d1
         * value : 路由器
         * ukeyName : 服务范围
         * isShow : 0
         * valueName : 路由器
         */

        public String ukey;
        public String value;
        public String ukeyName;
        public String isShow;
        public String valueName;
    }
    public static class OrderIntention extends BaseBean {
        /**
         * firstAcceptor : 0
         * contractNo : 1706200000000024
         * cityName : 北京
         * scodeName : 小宝
         * acceptTime : 2017-06-20
         * orderID : 49d4c74b40744f1892b136588909d569
         * intentionStatus : 信向交定现
         * modelID : 24d49787acbb4e37be2ffb5ca9b9ddd4
         * scode : 138
         * createtime : 1497942512479
         * signTime : 2017-06-20
         * remark : 四肢发达
         * statusName : 待生成合同
         * acceptor :
         * id : 78e24c991f4e428ba1e42adcd202b79e
         * svcContent : [{"ukey":"f93894d42da81ebdc74410e83a6682d1","value":"清理路由器","ukeyName":"标准方案","isShow":"0","valueName":"清理路由器"},{"ukey":"6bf06d20202431b03a5baf8072f6202e","value":"路由器","ukeyName":"服务范围","isShow":"0","valueName":"路由器"},{"ukey":"89741deb144e0201711bd0f3a4fafab5","value":"全流程清理","ukeyName":"方案执行细节","isShow":"0","valueName":"全流程清理"},{"ukey":"637e1e3bf4c8f07dc3ae18c498144483","value":"无","ukeyName":"如何达到最好的执行效果","isShow":"0","valueName":"无"},{"ukey":"399776c762a853084f66eb08e862d111","value":"无","ukeyName":"其他信息补充","isShow":"0","valueName":"无"}]
         */

        public String firstAcceptor;
        public String contractNo;
        public String cityName;
        public String scodeName;
        public String acceptTime;
        public String orderID;
        public String intentionStatus;
        public String modelID;
        public String scode;
        /**
         * createtime is a boxed Long here and in OrderPartner, so it is null when absent.
         * OrderDetailBean below keeps createtime as a String instead.
         */
        public Long createtime;
        public String signTime;
        public String remark;
        public String statusName;
        public String acceptor;
        public String id;
        /**
         * In the samples, each entry's ukey, ukeyName and value reappear in
         * OrderPartner.transSvcContent as key, title and value.
         */
        public List<SvcContent> svcContent;
    }
    public static class BasicsBean extends BaseBean {
        public String name;
        public String phone;
        public String addr;

    }
    /**
     * required and transValue do not appear in the sample, so for a payload of that shape required
     * stays false and transValue stays null. The sample also holds entries with only isShow and
     * title, leaving key and value null.
     */
    public static class TransSvcContentBean extends BaseBean {
        /**
         * value : 清理路由器
         * isShow : 0
         * key : f93894d42da81ebdc74410e83a6682d1
         * title : 标准方案
         */

        public boolean required;
        public String value;
        public boolean isShow;
        public String key;
        public String title;

        public String transValue;
    }
    public static class OrderPartner extends BaseBean{
        /**
         * createtime : 1497942556872
         * scodeName : 增值验证技能
         * cityName : 北京市
         * addrID : 12dcf8ba88354107bf069b3efda7d334
         * status : 1
         * statusName : 信息完整
         * transSvcContent : [{"value":"清理路由器","isShow":false,"key":"f93894d42da81ebdc74410e83a6682d1","title":"标准方案"},{"value":"路由器","isShow":false,"key":"6bf06d20202431b03a5baf8072f6202e","title":"服务范围"},{"value":"全流程清理","isShow":false,"key":"89741deb144e0201711bd0f3a4fafab5","title":"方案执行细节"},{"value":"无","isShow":false,"key":"637e1e3bf4c8f07dc3ae18c498144483","title":"如何达到最好的执行效果"},{"value":"无","isShow":false,"key":"399776c762a853084f66eb08e862d111","title":"其他信息补充"},{"isShow":false,"title":"联系人"},{"isShow":false,"title":"排期"}]
         * custID : 97605816f8f24cf69ad40b7c20b27aab
         */

        public Long createtime;
        public String scodeName;
        /**
         * OrderPartner carries both this basics object and the flat custName, custPhone and addr
         * fields, and nothing here keeps the two copies equal.
         */
        public BasicsBean basics;
        public String cityName;
        public String addrID;
        public String status;
        public String custName;
        public String statusName;
        public String custPhone;
        public String custID;
        public String addr;
        public List<TransSvcContentBean> transSvcContent;
    }

    /**
     * This OrderDetailBean is a different type from the classes of the same name nested in
     * OrderOCDto and OrderSignDto, so code using more than one must qualify the name. Every field
     * is a String, including lng, lat, actualPayAmt and waitPayAmt, so numbers must be parsed
     * before use.
     */
    public static class OrderDetailBean extends BaseBean{

        /**
         * createtime : 1497942378000
         * orderSN : 18062000000591
         * scode : 138
         * channel : APP
         * addrID : 12dcf8ba88354107bf069b3efda7d334
         * city : 北京市
         * flowType : 1
         * updatetime : 1497942512737
         * payStatus : 0
         * appVersion : 1702211140
         * operator :
         * channelName : APP
         * remark : 四肢发达
         * lockTime : 0
         * ownerUuid :
         * locationAddr : 北京市 东城区
         * id : 1745d71671364c9cb49562df0d041b42
         * actualPayAmt : 0
         * custType :
         * reserveTime : 1498021200000
         * addrContact :
         * svcID : f93894d42da81ebdc74410e83a6682d1
         * roleType : CUS
         * expense : 60000
         * serverHeros :
         * custID : 97605816f8f24cf69ad40b7c20b27aab
         * osVersion : iOS
         * custSvcID : 89741deb144e0201711bd0f3a4fafab5
         * orderID : 49d4c74b40744f1892b136588909d569
         * roleName :
         * waitPayAmt : 0
         */

        public String createtime;
        public String orderSN;
        public String scode;
        public String channel;
        public String addrID;
        public String custPhone;
        public String city;
        public String lng;
        public String flowType;
        public String addr;
        public String updatetime;
        public String appVersion;
        public String operator;
        public String channelName;
        public String lockTime;
        public String ownerUuid;
        public String custName;
        public String locationAddr;
        public String id;
        public String actualPayAmt;
        public String lat;
        public String custType;
        public String reserveTime;
        public String svcID;
        public String roleType;
        public String serverHeros;
        public String custID;
        public String osVersion;
        public String roleName;
        public String waitPayAmt;
    }
}

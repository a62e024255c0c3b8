/*
 * Serializable order record: string constants name the order statuses, int constants name the
 * payment methods, and public fields hold the order, address, employee and rating details.
 * getPayWayString is its only behaviour and turns the payWay code into a display label.
 */
package com.zallalio.ayb.bean;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {
    /**
     * A fixed explicit version id stops Java serialization from computing one from the class
     * shape; changing it makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;

    //订单去向动态页
    public static final String ORDER_STATUS_NEW = "new";
    public static final String ORDER_STATUS_REMINDED = "reminded";
    public static final String ORDER_STATUS_ASSIGNED = "assigned";
    public static final String ORDER_STATUS_SERVICE_STARTED = "service_started";
    public static final String ORDER_STATUS_CANCELED = "canceled";

    //洗衣特有
    public static final String ORDER_STATUS_ONLINE_PAYMENT = "online_payment";
    public static final String ORDER_STATUS_WASHING = "washing";
    public static final String ORDER_STATUS_WASHED = "washed";

    //完成并评分页
    public static final String ORDER_STATUS_COMPLETED = "completed";
    public static final String ORDER_STATUS_WAIT_COMMENT = "wait_comment";

    public static final int PAY_WAY_CASH = 1;//现金
    public static final int PAY_WAY_VIP_OFFLINE = 2;//线下vip
    public static final int PAY_WAY_ALIPAY = 3;//支付宝
    public static final int PAY_WAY_WX = 4;//微信
    public static final int PAY_WAY_VIP_ONLINE = 5;//线上vip

    public String type;                 // 包时即付
    /**
     * Compare this against the ORDER_STATUS_* strings with equals, because == only matches the
     * very same String instance.
     */
    public String status;               // 订单状态

    public String statusCopy;           // 状态说明文案
    public String statusConst;          // 状态字符常量
    public String action;               // 阿姨操作对应的时间
    public int serviceProject;          // 服务项目
    /**
     * An unset payWay is 0, which matches no PAY_WAY_* code, so getPayWayString returns an empty
     * string for it.
     */
    public int payWay;                  // 支付方式：1: 现金 2: 线下vip 3: 支付宝 4: 微信 5: 线上vip
    public double discountMoney;        // 优惠金额
    public double paid;                 // 实际金额
    public List<Aunty> aunties;         // 阿姨信息
    public List<Item> items;            // 洗衣订单详情
    public Employee employee;           // 阿姨信息

    public String keyword;              //关键词
    public long orderId;                //订单id
    public long orderTime;              //预约时间

    public String city;                 //城市
    public String area;                 //地址
    public String orderAddress;         //订单地址
    public String orderAddressDetail;


    public String frequency;            //清洁频率


    public String employee_name;        // 阿姨姓名
    public long employeeId;             // 阿姨Id

    public String orderRemark;
    public String evaluateContent;      //评论内容
    public int commentStar;             // 星级
    public List<WashItem> items2;       // 洗衣订单项


    /**
     * Switches on payWay: 1, 3 and 4 each get their own label, and any value outside 1 to 5
     * matches no case and keeps the empty string.
     */
    public String getPayWayString() {
        String payWayString = "";
        switch (payWay) {
            case PAY_WAY_CASH:
                payWayString = "现金";
                break;
            case PAY_WAY_ALIPAY:
                payWayString = "支付宝";
                break;
            case PAY_WAY_WX:
                payWayString = "微信";
                break;
            // Offline VIP (2) and online VIP (5) share one label, so the text cannot tell them
            // apart; payWay 5 gives 余额 just as 2 does.
            case PAY_WAY_VIP_OFFLINE:
            case PAY_WAY_VIP_ONLINE:
                payWayString = "余额";
                break;
        }
        return payWayString;
    }
}

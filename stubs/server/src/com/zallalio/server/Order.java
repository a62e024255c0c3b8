// Stand-in for the app's server: one service order booked by a customer, kept while the server runs.
package com.zallalio.server;

import com.google.gson.JsonArray;

public class Order {

    // 订单状态，与 app 的 UserOrderDto.ORDER_OC_* 一致
    static final String WAIT_PAY = "20";
    static final String WAIT_SERVICE = "30";
    static final String WAIT_COMMENT = "40";
    static final String DONE = "60";
    static final String CANCELED = "90";

    final String id;
    final String orderSN;
    String phone;
    final String scode;
    final String scodeName;
    final String city;
    final String addrID;
    final String addr;
    final String addrContact;
    final String addrPhone;
    // 服务开始时间，毫秒
    final long svcTime;
    // 小时
    final double duration;
    final int heroCnt;
    final String remark;
    // 单价和总价，元
    final double price;
    final double expense;
    // 用掉的优惠券抵的钱，元；只收预付的单（干洗）下单时收的钱，负数为不是这种单
    double couponMoney;
    double prepay = -1;
    final long createdAt;
    String status;
    long cancelTime;
    String cancelRemark;
    boolean deleted;
    // 商城订单：渠道 ORDER_DIANSHANG_V2 和商品行；服务订单为 null
    String fromChannel;
    JsonArray goods;
    long receivedAt;
    // 订单类型（app 的 UserOrderDto.ORDER_TYPE_*）
    String type = OrderApi.CHANNEL_OC;
    // 取消的订单取消前是否已付款
    boolean paidBeforeCancel;
    // 评价：等级（1 好评 2 中评 3 差评）、内容、图片（逗号分隔）、评价时间毫秒
    String commentGrade;
    String commentContent;
    String commentAttachments;
    long commentTime;
    // 下单时附的照片（逗号分隔的地址）
    String attachments = "";
    // 意向单：客户答了的各项 {name, valueMap}，按表单顺序
    JsonArray answers = new JsonArray();
    // 客户选定的阿姨，未指定为 null
    String heroID;
    // 这个订单的打赏、增项和意向单收费，按下单顺序
    final java.util.List<OrderCenterApi.Extra> extras = new java.util.concurrent.CopyOnWriteArrayList<>();

    Order(String id, String orderSN, String phone, String scode, String scodeName, String city,
          String addrID, String addr, String addrContact, String addrPhone, long svcTime,
          double duration, int heroCnt, String remark, double price) {
        this.id = id;
        this.orderSN = orderSN;
        this.phone = phone;
        this.scode = scode;
        this.scodeName = scodeName;
        this.city = city;
        this.addrID = addrID;
        this.addr = addr;
        this.addrContact = addrContact;
        this.addrPhone = addrPhone;
        this.svcTime = svcTime;
        this.duration = duration;
        this.heroCnt = heroCnt;
        this.remark = remark;
        this.price = price;
        this.expense = price * duration * heroCnt;
        this.createdAt = System.currentTimeMillis();
        this.status = expense > 0 ? WAIT_PAY : WAIT_SERVICE;
    }

    String statusName() {
        switch (status) {
            case WAIT_PAY: return "待付款";
            case WAIT_SERVICE: return "待服务";
            case WAIT_COMMENT: return "待评价";
            case DONE: return "已完成";
            case CANCELED: return "已取消";
            default: return "待确认";
        }
    }

    /** Cancelable until the service is done. */
    boolean cancelable() {
        return WAIT_PAY.equals(status) || WAIT_SERVICE.equals(status);
    }

    /** Only finished or canceled orders leave the list. */
    boolean deletable() {
        return DONE.equals(status) || CANCELED.equals(status);
    }

    /** What the order charges: the prepayment, else the expense less the coupon. */
    double charge() {
        return prepay >= 0 ? prepay : Math.max(0, expense - couponMoney);
    }

    /** Paid once it left waiting for payment, unless it was canceled before paying. */
    boolean paid() {
        return CANCELED.equals(status) ? paidBeforeCancel : !WAIT_PAY.equals(status);
    }
}

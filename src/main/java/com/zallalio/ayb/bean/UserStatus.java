/*
 * Serializable snapshot of a user's account: balance and membership, coupon counts, the latest
 * order's details, a list of orders, and order totals. Every field is private and has a plain
 * getter and setter pair. The one exception is isVip, which derives membership from the balance
 * instead of from a stored flag. Setters do no checking or conversion, so each getter returns
 * exactly what was last set, or the Java default (0 or null) if nothing was set.
 */
package com.zallalio.ayb.bean;

import java.io.Serializable;
import java.util.List;

public class UserStatus implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Besides holding the balance, this field acts as the membership flag: -1 marks a non-member,
     * and any other value, including 0, counts as a member.
     */
    private double balance;                 //余额
    private long couponTotal;               //优惠券总张数
    /**
     * Stored as text rather than as a number or timestamp, and passed through unchanged.
     */
    private String couponWillExpireInDay;   //即将过期时间
    private long couponWillExpireCount;     //即将过期的优惠券张数
    /**
     * A total amount held in a long, so fractional amounts cannot be stored here.
     */
    private long couponTotalAll;            //优惠券总金额
    private String type;                    //包时即付
    /**
     * The field name starts with a capital O, while its accessors are getOrderTime and
     * setOrderTime; code that maps by field name must use OrderTime.
     */
    private long OrderTime;                 //最新订单预约时间
    private String statusCopy;              //订单状态
    private String statusConst;
    private int serviceProject;             //订单项目
    private int cardType;                   //会员类型
    private String orderAddress;            //地址
    private long orderId;                   //订单id
    private long employeeId;
    private String orderCity;               //城市
    private List<Order> orders;

    private long totalOrders;               //总订单
    private long waitOrders;                //待处理订单

    public long getWaitOrders() {
        return waitOrders;
    }

    public void setWaitOrders(long waitOrders) {
        this.waitOrders = waitOrders;
    }

    public long getTotalOrders() {
        return totalOrders;
    }

    public void setTotalOrders(long totalOrders) {
        this.totalOrders = totalOrders;
    }

    //是否是vip
    public boolean isVip() {
        // The exact comparison works because -1 is exactly representable as a double. A newly
        // built object has balance 0, so it reads as VIP until setBalance(-1) is called.
        return balance != -1;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public long getCouponTotal() {
        return couponTotal;
    }

    public void setCouponTotal(long couponTotal) {
        this.couponTotal = couponTotal;
    }

    public String getCouponWillExpireInDay() {
        return couponWillExpireInDay;
    }

    public void setCouponWillExpireInDay(String couponWillExpireInDay) {
        this.couponWillExpireInDay = couponWillExpireInDay;
    }

    public long getCouponWillExpireCount() {
        return couponWillExpireCount;
    }

    public void setCouponWillExpireCount(long couponWillExpireCount) {
        this.couponWillExpireCount = couponWillExpireCount;
    }

    public long getCouponTotalAll() {
        return couponTotalAll;
    }

    public void setCouponTotalAll(long couponTotalAll) {
        this.couponTotalAll = couponTotalAll;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(long orderTime) {
        OrderTime = orderTime;
    }

    public String getStatusCopy() {
        return statusCopy;
    }

    public void setStatusCopy(String statusCopy) {
        this.statusCopy = statusCopy;
    }

    public String getStatusConst() {
        return statusConst;
    }

    public void setStatusConst(String statusConst) {
        this.statusConst = statusConst;
    }

    public int getServiceProject() {
        return serviceProject;
    }

    public void setServiceProject(int serviceProject) {
        this.serviceProject = serviceProject;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getOrderAddress() {
        return orderAddress;
    }

    public void setOrderAddress(String orderAddress) {
        this.orderAddress = orderAddress;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    public String getOrderCity() {
        return orderCity;
    }

    public void setOrderCity(String orderCity) {
        this.orderCity = orderCity;
    }

    public List<Order> getOrders() {
        return orders;
    }

    /**
     * Stores the caller's list reference and getOrders returns that same reference, so changes
     * made through either side show up in this object.
     */
    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }
}

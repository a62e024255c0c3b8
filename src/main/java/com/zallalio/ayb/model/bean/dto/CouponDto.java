/*
 * Coupon record behind private fields, each with a plain setter and getter that only assign and
 * return. Times are longs, amount and status are ints, oid and giftpackID are untyped Objects, and
 * every other field, including yes/no style flags such as locked and deleted, is a String. Field
 * names keep their underscores, so any name-based JSON mapping matches keys spelled exactly that
 * way.
 */
package com.zallalio.ayb.model.bean.dto;

/**
 * 握手礼对象
 */
public class CouponDto extends BaseDto{

    /**
     * endtime : 1400000000000
     * detail : 哈哈哈
     * reason :
     * actID : 123
     * city : hzs
     * amount : 10
     * id : 1111111111
     * oid : null
     * orderSev : OCDEV_3
     * locked_desc :
     * giftpackID : null
     * status_desc : 已结清
     * name : 握手礼
     * week_desc : no_limit
     * orderID : 2222222222
     * starttime : 1400000000000
     * status : 1
     * orderCity : hzs
     * deleted : no
     * city_desc : 不限地域
     * gitdtpackID : 1234
     * sevcode_desc : CALLCLEANING
     * locked : no
     * channel : ALL_CHANNEL
     * week : no_limit
     * sevcode : OCDEV_3
     */

    private long endtime;
    private String detail;
    /**
     * Absent from the field sample above; like the rest it stays null when its key is missing.
     */
    private String phone;
    private String reason;
    private String actID;
    private String city;
    /**
     * An int, so a fractional amount cannot be held here; 0 until set.
     */
    private int amount;
    private String id;
    /**
     * Declared as Object, so callers must check for null and the runtime type before casting.
     */
    private Object oid;
    private String orderSev;
    private String locked_desc;
    /**
     * Same Object typing as oid; check before casting.
     */
    private Object giftpackID;
    private String status_desc;
    private String name;
    private String week_desc;
    private String orderID;
    /**
     * A long like endtime; both read 0 until set, so 0 means no value was given.
     */
    private long starttime;
    /**
     * Numeric status whose text form lives separately in status_desc; nothing here keeps the two
     * in step.
     */
    private int status;
    private String orderCity;
    /**
     * A String, not a boolean, so callers compare its text; a null check alone does not tell its
     * state.
     */
    private String deleted;
    private String city_desc;
    /**
     * Spelled gitdtpackID and kept apart from giftpackID; the two are stored and returned
     * independently.
     */
    private String gitdtpackID;
    private String sevcode_desc;
    /**
     * Text flag paired with locked_desc; like deleted, it is read by comparing the string.
     */
    private String locked;
    private String channel;
    private String week;
    private String sevcode;


    /**
     * None of these setters validates or derives anything, so paired fields such as status and
     * status_desc, or city and city_desc, agree only if the caller sets both.
     */
    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setActID(String actID) {
        this.actID = actID;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOid(Object oid) {
        this.oid = oid;
    }

    public void setOrderSev(String orderSev) {
        this.orderSev = orderSev;
    }

    public void setLocked_desc(String locked_desc) {
        this.locked_desc = locked_desc;
    }

    public void setGiftpackID(Object giftpackID) {
        this.giftpackID = giftpackID;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWeek_desc(String week_desc) {
        this.week_desc = week_desc;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOrderCity(String orderCity) {
        this.orderCity = orderCity;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public void setCity_desc(String city_desc) {
        this.city_desc = city_desc;
    }

    public void setGitdtpackID(String gitdtpackID) {
        this.gitdtpackID = gitdtpackID;
    }

    public void setSevcode_desc(String sevcode_desc) {
        this.sevcode_desc = sevcode_desc;
    }

    public void setLocked(String locked) {
        this.locked = locked;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setSevcode(String sevcode) {
        this.sevcode = sevcode;
    }

    public long getEndtime() {
        return endtime;
    }

    public String getDetail() {
        return detail;
    }

    public String getPhone() {
        return phone;
    }

    public String getReason() {
        return reason;
    }

    public String getActID() {
        return actID;
    }

    public String getCity() {
        return city;
    }

    public int getAmount() {
        return amount;
    }

    public String getId() {
        return id;
    }

    public Object getOid() {
        return oid;
    }

    public String getOrderSev() {
        return orderSev;
    }

    public String getLocked_desc() {
        return locked_desc;
    }

    public Object getGiftpackID() {
        return giftpackID;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getName() {
        return name;
    }

    public String getWeek_desc() {
        return week_desc;
    }

    public String getOrderID() {
        return orderID;
    }

    public long getStarttime() {
        return starttime;
    }

    public int getStatus() {
        return status;
    }

    public String getOrderCity() {
        return orderCity;
    }

    public String getDeleted() {
        return deleted;
    }

    public String getCity_desc() {
        return city_desc;
    }

    public String getGitdtpackID() {
        return gitdtpackID;
    }

    public String getSevcode_desc() {
        return sevcode_desc;
    }

    public String getLocked() {
        return locked;
    }

    public String getChannel() {
        return channel;
    }

    public String getWeek() {
        return week;
    }

    public String getSevcode() {
        return sevcode;
    }
}

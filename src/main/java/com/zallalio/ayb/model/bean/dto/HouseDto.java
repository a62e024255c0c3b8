/*
 * Mutable location record behind private fields with plain accessors: a city code and name,
 * several address strings, coordinates, room counts, floor area, status, a suggested duration and
 * a contact name and phone. No accessor validates or derives anything, so the several address
 * strings are independent and a caller picks which one to show. Numeric fields read 0 and strings
 * null until set.
 */
package com.zallalio.ayb.model.bean.dto;

import com.zallalio.ayb.model.bean.BaseBean;

/**
 * 地址信息
 */
public class HouseDto extends BaseBean {

    /**
     * Whole number only; 0 until set.
     */
    private int sqmeter;
    /**
     * lng and lat are primitive doubles, so an unset location reads as 0.0, 0.0 rather than null;
     * check another field before trusting coordinates.
     */
    private double lng;
    private String city;
    private String cityName;
    private String remark;
    private String svcAddr;
    /**
     * bedroom, livingroom, kitchen and bathroom are separate ints; no total is kept or computed
     * here.
     */
    private int bedroom;
    private String nameAddr;
    private String detailAddr;
    /**
     * Its setter sits at the end of the class but stores it like any other string.
     */
    private String addr;
    private String zone;
    private String custID;
    private int livingroom;
    private String statusName;
    private String comment;
    private String id;
    private int kitchen;
    private int bathroom;
    private double lat;
    /**
     * Numeric status; its display text is held separately in statusName and never derived from it.
     */
    private int status;
    /**
     * A plain int with no default, so it reads 0 until a caller or mapper sets it.
     */
    private int durationSuggest;
    private String linkman;
    private String phone;

    public void setSqmeter(int sqmeter) {
        this.sqmeter = sqmeter;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSvcAddr(String svcAddr) {
        this.svcAddr = svcAddr;
    }

    public void setBedroom(int bedroom) {
        this.bedroom = bedroom;
    }

    public void setNameAddr(String nameAddr) {
        this.nameAddr = nameAddr;
    }

    public void setDetailAddr(String detailAddr) {
        this.detailAddr = detailAddr;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public void setCustID(String custID) {
        this.custID = custID;
    }

    public void setLivingroom(int livingroom) {
        this.livingroom = livingroom;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKitchen(int kitchen) {
        this.kitchen = kitchen;
    }

    public void setBathroom(int bathroom) {
        this.bathroom = bathroom;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSqmeter() {
        return sqmeter;
    }

    public double getLng() {
        return lng;
    }

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public String getRemark() {
        return remark;
    }

    public String getSvcAddr() {
        return svcAddr;
    }

    public int getBedroom() {
        return bedroom;
    }

    public String getNameAddr() {
        return nameAddr;
    }

    public String getDetailAddr() {
        return detailAddr;
    }

    public String getAddr() {
        return addr;
    }

    public String getZone() {
        return zone;
    }

    public String getCustID() {
        return custID;
    }

    public int getLivingroom() {
        return livingroom;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getComment() {
        return comment;
    }

    public String getId() {
        return id;
    }

    public int getKitchen() {
        return kitchen;
    }

    public int getBathroom() {
        return bathroom;
    }

    public double getLat() {
        return lat;
    }

    public int getStatus() {
        return status;
    }

    public int getDurationSuggest() {
        return durationSuggest;
    }

    public void setDurationSuggest(int durationSuggest) {
        this.durationSuggest = durationSuggest;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Only path that sets addr; no other setter touches it.
     */
    public void setAddr(String addr) {
        this.addr = addr;
    }
}

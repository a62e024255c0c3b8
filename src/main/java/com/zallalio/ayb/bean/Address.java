/*
 * Serializable saved address holding an id, text, city and coordinates, so it can be put into
 * Intent extras or Bundles.
 */
package com.zallalio.ayb.bean;

import java.io.Serializable;

/**
 * 常用地址
 */
public class Address implements Serializable {
    /**
     * Pinned so the serialized form does not depend on a computed UID.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String address;
    /**
     * 门牌号
     */
    private String cell;
    private String city;
    /**
     * lat and lng are primitive doubles, so an unset position reads as 0.0 rather than null.
     */
    private double lat;
    private double lng;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCell() {
        return cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}

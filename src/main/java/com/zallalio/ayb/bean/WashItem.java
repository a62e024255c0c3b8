/*
 * Serializable laundry item with an id, name, unit, unit price and a count that can be changed.
 */
package com.zallalio.ayb.bean;

import java.io.Serializable;

/**
 * 洗衣项目
 */
public class WashItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String unit;
    private double price;
    /**
     * count has a setter, so the same item object can carry a chosen quantity; it starts at 0.
     */
    private int count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

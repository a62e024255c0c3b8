/*
 * Serializable laundry category with an integer id, a name and its WashItem list, held as given
 * and null until set.
 */
package com.zallalio.ayb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 洗衣分类
 */
public class WashCategory implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * category_id is a primitive int, so an unset id reads as 0.
     */
    private int category_id;
    private String category_name;
    private List<WashItem> items;

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public List<WashItem> getItems() {
        return items;
    }

    public void setItems(List<WashItem> items) {
        this.items = items;
    }
}

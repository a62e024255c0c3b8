/*
 * Pairs a goods key with an int count; because it declares only a two-argument constructor, it has
 * no no-argument constructor.
 */
package com.zallalio.ayb.model.bean;

/**
 * 下单物品及数量
 */
public class GoodsValue extends BaseBean {

    private String key;
    private int value;

    public GoodsValue(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

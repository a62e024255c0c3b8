package com.zallalio.ayb.model.bean.order;

/**
 * 名称与内容成对的值
 */
public class Value {

    private String key;
    private String value;

    public Value(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}

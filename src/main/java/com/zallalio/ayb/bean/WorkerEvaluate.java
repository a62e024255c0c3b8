/*
 * Serializable evaluation record with getters only (phone, star count, text and a long timestamp);
 * the class has no setters.
 */
package com.zallalio.ayb.bean;

import java.io.Serializable;

/**
 * 阿姨评价
 */
public class WorkerEvaluate implements Serializable {
    private static final long serialVersionUID = 1L;

    private String phone;
    private int star;
    private String content;
    private long addtime;

    public String getPhone() {
        return phone;
    }

    public int getStar() {
        return star;
    }

    public String getContent() {
        return content;
    }

    public long getAddtime() {
        return addtime;
    }
}

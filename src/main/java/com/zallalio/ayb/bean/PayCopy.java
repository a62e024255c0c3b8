/*
 * Serializable holder of two display strings, one per payment channel, each null until set.
 */
package com.zallalio.ayb.bean;

import java.io.Serializable;

/**
 * 支付方式文案
 */
public class PayCopy implements Serializable {
    private static final long serialVersionUID = 1L;

    private String weixin;
    private String zhifubao;

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getZhifubao() {
        return zhifubao;
    }

    public void setZhifubao(String zhifubao) {
        this.zhifubao = zhifubao;
    }
}

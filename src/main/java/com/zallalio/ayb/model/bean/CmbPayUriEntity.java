package com.zallalio.ayb.model.bean;

/**
 * 招行支付地址
 */
public class CmbPayUriEntity extends BaseBean {
}

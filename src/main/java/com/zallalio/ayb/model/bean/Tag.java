/*
 * Plain public-field holder of a tag's title, type and description.
 */
package com.zallalio.ayb.model.bean;

/**
 * 标签，type 决定标签样式
 */
public class Tag extends BaseBean {
    public String title;
    public String type;
    public String desc;
}

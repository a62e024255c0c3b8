/*
 * One display item with text, picture, routing data, price, tag and button fields, all public
 * strings except the tag list.
 */
package com.zallalio.ayb.model.bean;

import java.util.List;

public class ContentEntity extends BaseBean {
    public String title;
    public String desc;
    public String picture;
    public String routerData;
    public String style;
    public String subtitle;
    public String star;
    public String price;
    public String oldPrice;
    /**
     * Starts null; tag and tagBul are separate single-string fields.
     */
    public List<Tag> tagList = null;
    public String tag;
    public String suffix;
    public String suffixBul;   //后面小标签
    public String tagType;
    public String tagBul;
    public String buttonTitle;
    public String buttonRouterData;
    public String isButtonTitle;
}

/*
 * One home-page block with text, picture, style, routing, banners, spacing values and nested
 * content and tag lists.
 */
package com.zallalio.ayb.model.bean;

import java.util.List;

public class HomeBlockEntity extends BaseBean {

    public String title;
    public String subtitle;
    public String desc;
    public String picture;
    public String style;
    public String routerData;
    public List<BannerEntity.BannerListEntity> bannerList;
    public String name;
    //偏移量
    public String topInterval;
    public String bellowInterval;

    /**
     * Both lists start null, so an unset list stays null rather than empty.
     */
    public List<ContentEntity> contentList = null;
    public List<Tag> tagList = null;

}

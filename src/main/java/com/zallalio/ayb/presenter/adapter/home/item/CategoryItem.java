package com.zallalio.ayb.presenter.adapter.home.item;

/**
 * One category entry: picture and title like a banner, with a subtitle.
 */
public class CategoryItem extends BannerItem {

    /**
     * Small text under the title.
     */
    public String subTitle;
}

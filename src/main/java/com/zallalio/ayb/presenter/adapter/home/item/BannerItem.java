package com.zallalio.ayb.presenter.adapter.home.item;

import list.adapter.item.ListItem;

/**
 * One banner picture; a tap opens its routerData.
 */
public class BannerItem implements ListItem {

    public String image;
    public String title;
    public String routerData;
}

package com.zallalio.ayb.presenter.adapter.home.item;

import list.adapter.item.ListItem;

/**
 * A recommended service: picture, title and price.
 */
public class RecommendItem implements ListItem {

    public String title;
    public String image;
    public String price;
    public String routerData;
}

package com.zallalio.ayb.presenter.adapter.home.item;

import list.adapter.item.ListItem;

/**
 * A service as a card: picture with title and subtitle.
 */
public class ServiceCardItem implements ListItem {

    public String title;
    public String subTitle;
    public String image;
    public String routerData;
}

package com.zallalio.ayb.presenter.adapter.home.item;

import list.adapter.item.ListItem;

/**
 * A service as a list row: icon, title and subtitle.
 */
public class ServiceListItem implements ListItem {

    public String title;
    public String subTitle;
    public String icon;
    public String routerData;
}

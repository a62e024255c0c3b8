package com.zallalio.ayb.presenter.adapter.home.item;

import list.adapter.item.ListItem;

/**
 * An activity card: title over a wide picture.
 */
public class ActivityItem implements ListItem {

    public String title;
    public String image;
    public String routerData;
}

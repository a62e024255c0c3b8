package com.zallalio.ayb.presenter.adapter.home.item;

import list.adapter.item.ListItem;

/**
 * The closing line of the list.
 */
public class FooterItem implements ListItem {

    public String text;
}

/*
 * Holds the picture and the routerData opened by a tap on an advertisement.
 */
package com.zallalio.ayb.presenter.adapter.home.item;

import list.adapter.item.ListItem;

/**
 * A full-width advertisement picture.
 */
public class AdItem implements ListItem {

    public String image;
    public String routerData;
}

package com.zallalio.ayb.presenter.adapter.home.item;

import list.adapter.item.ListItem;

/**
 * A picture shown at full width in its own ratio.
 */
public class ImageItem implements ListItem {

    public String image;
    /**
     * Picture size in px as sent by the server; 0 when unknown.
     */
    public int width;
    public int height;
    public String routerData;
}

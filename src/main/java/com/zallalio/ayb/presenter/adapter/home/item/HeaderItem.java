package com.zallalio.ayb.presenter.adapter.home.item;

import list.adapter.item.ListItem;

/**
 * Title of a group, with an optional "more" link.
 */
public class HeaderItem implements ListItem {

    public String title;
    /**
     * Text of the "more" link; with routerData empty the link is hidden.
     */
    public String more;
    public String routerData;
}

package com.zallalio.ayb.presenter.adapter.home.item;

import list.adapter.item.ListItem;

/**
 * The title line of a service section.
 */
public class ServiceSectionItem implements ListItem {

    public String title;
}

package com.zallalio.ayb.presenter.adapter.home.item;

import list.adapter.item.ListItem;

import java.util.List;

/**
 * Services as a grid of icons with their titles.
 */
public class ServiceGridItem implements ListItem {

    public List<ServiceListItem> services;
}

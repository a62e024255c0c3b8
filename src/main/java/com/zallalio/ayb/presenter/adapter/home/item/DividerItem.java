package com.zallalio.ayb.presenter.adapter.home.item;

import list.adapter.item.ListItem;

/**
 * A thin line between two groups.
 */
public class DividerItem implements ListItem {
}

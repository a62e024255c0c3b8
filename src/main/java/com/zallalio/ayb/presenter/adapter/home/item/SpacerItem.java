package com.zallalio.ayb.presenter.adapter.home.item;

import list.adapter.item.ListItem;

/**
 * Blank space at the end of the list.
 */
public class SpacerItem implements ListItem {
}

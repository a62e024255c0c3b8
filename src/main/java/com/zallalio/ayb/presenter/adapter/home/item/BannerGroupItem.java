package com.zallalio.ayb.presenter.adapter.home.item;

import list.adapter.item.ListItem;

import java.util.List;

/**
 * Banners shown side by side in one row.
 */
public class BannerGroupItem implements ListItem {

    public List<BannerItem> banners;
}

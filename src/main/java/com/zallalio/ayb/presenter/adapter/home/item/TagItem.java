package com.zallalio.ayb.presenter.adapter.home.item;

import list.adapter.item.ListItem;

import java.util.List;

/**
 * Tags in one row; a tap on a tag opens its routerData.
 */
public class TagItem implements ListItem {

    public List<Tag> tags;

    public static class Tag {
        public String title;
        public String routerData;
    }
}

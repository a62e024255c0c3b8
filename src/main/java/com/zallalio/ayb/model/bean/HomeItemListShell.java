/*
 * Shell carrying a list of ListItem objects.
 */
package com.zallalio.ayb.model.bean;

import list.adapter.item.ListItem;

import com.zallalio.ayb.model.bean.shell.BaseShell;

import java.util.List;

public class HomeItemListShell extends BaseShell {
    public List<ListItem> itemList;
}

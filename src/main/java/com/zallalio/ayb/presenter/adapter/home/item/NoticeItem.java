/*
 * Data for NoticeBinder: the text shown and the route a tap opens.
 */
package com.zallalio.ayb.presenter.adapter.home.item;

import list.adapter.item.ListItem;

/**
 * A one-line notice.
 */
public class NoticeItem implements ListItem {

    public String text;
    public String routerData;
}

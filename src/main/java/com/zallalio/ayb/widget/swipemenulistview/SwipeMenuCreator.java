/*
 * Called with a fresh, empty SwipeMenu whenever a row is bound, to add that row's items.
 */
package com.zallalio.ayb.widget.swipemenulistview;

/**
 * 为每一行建菜单
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}

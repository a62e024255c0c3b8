/*
 * Describes one titled section of an order screen: title, subtitle, theme colour, click listener,
 * list layout settings and the content that supplies its rows. Setters return the module for
 * chaining, except setContent, which returns the content so rows can be added next.
 */
package com.zallalio.ayb.model.bean.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 订单模块
 */
public class OrderModule<T extends OrderModuleContent> {

    private String                           title;
    private String                           subTitle;
    /**
     * Defaults to opaque white in Android ARGB form.
     */
    private int                              themeColor = 0xFFFFFFFF;
    /**
     * Null until setContent is called.
     */
    private T                                content;
    private View.OnClickListener             listener;
    private RecyclerView.LayoutManager       layoutManager;
    private RecyclerView.ItemDecoration      itemDecoration;

    public OrderModule(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public OrderModule<T> setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public OrderModule<T> setSubTitle(String subTitle) {
        return setSubTitle(subTitle, true);
    }

    /**
     * With apply false the previous subtitle is kept, so callers can chain a conditional subtitle.
     */
    public OrderModule<T> setSubTitle(String subTitle, boolean apply) {
        if (apply) {
            this.subTitle = subTitle;
        }
        return this;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public OrderModule<T> setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        return this;
    }

    public T getContent() {
        return content;
    }

    /**
     * Example: module.setContent(new OrderItemA()).addItem("a", "b") adds the row to the new
     * content, not to the module.
     */
    public T setContent(T content) {
        this.content = content;
        return content;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public OrderModule<T> setListener(View.OnClickListener listener) {
        return setListener(listener, true);
    }

    /**
     * Follows the same apply rule as setSubTitle; a null listener with apply true clears the
     * stored listener.
     */
    public OrderModule<T> setListener(View.OnClickListener listener, boolean apply) {
        if (apply) {
            this.listener = listener;
        }
        return this;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public OrderModule<T> setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return itemDecoration;
    }

    public OrderModule<T> setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
        return this;
    }
}

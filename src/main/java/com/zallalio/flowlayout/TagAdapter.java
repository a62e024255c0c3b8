/*
 * Holds the data for tags and makes the view for each one. getView is left to subclasses. The
 * package-private data-change listener lets the layout in this package hear of changes.
 */
package com.zallalio.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签的数据和控件
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.datas = datas != null ? datas : new ArrayList<T>();
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(BaseFlowLayout parent, int position, T t);

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}

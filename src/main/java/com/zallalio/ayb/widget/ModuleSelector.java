/*
 * Shows a vertical list of service categories, one 50dp text row per entry, and marks one row as
 * selected. The list keeps its own copy of the entries. setModules replaces them and resets the
 * selection to the first row, and setSelectedIndex moves the selection; both redraw the visible
 * rows through the inner adapter. indexOf turns a category scode into a position that a caller can
 * pass to setSelectedIndex.
 */
package com.zallalio.ayb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zallalio.ayb.model.bean.module.ServicesEntity;
import com.zallalio.ayb.model.bean.shell.ServicesShell;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部服务左侧的分类列表，选中的分类白底橙字
 */
public class ModuleSelector extends ListView {

    private static final int COLOR_SELECTED = 0xFFFF7800;
    private static final int COLOR_NORMAL = 0xFF333333;

    private final CateAdapter adapter = new CateAdapter();
    /**
     * Owned copy of the caller's list, so later changes to that list do not reach the adapter
     * until setModules is called again.
     */
    private final List<ServicesEntity> modules = new ArrayList<ServicesEntity>();
    /**
     * Position of the selected row, which getView compares with each position. It starts at 0, so
     * the first row looks selected as soon as entries exist.
     */
    private int selectedIndex;

    public ModuleSelector(Context context) {
        this(context, null);
    }

    public ModuleSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFF5F5F5);
        setDividerHeight(0);
        setVerticalScrollBarEnabled(false);
        setAdapter(adapter);
    }

    void setModules(List<ServicesEntity> list) {
        modules.clear();
        // A null list leaves the selector empty rather than failing.
        if (list != null) {
            modules.addAll(list);
        }
        selectedIndex = 0;
        adapter.notifyDataSetChanged();
    }

    void setSelectedIndex(int index) {
        selectedIndex = index;
        adapter.notifyDataSetChanged();
        // Scrolls so the chosen row is in view, after the redraw has moved the highlight.
        setSelection(index);
    }

    /**
     * The position of the category with this scode, or -1.
     */
    int indexOf(String categoryScode) {
        for (int i = 0; i < modules.size(); i++) {
            // A null scode matches nothing, so indexOf(null) returns -1 even if an entry's scode
            // is null.
            if (categoryScode != null && categoryScode.equals(modules.get(i).getCategoryScode())) {
                return i;
            }
        }
        return -1;
    }

    private class CateAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return modules.size();
        }

        @Override
        public ServicesEntity getItem(int position) {
            return modules.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = (TextView) convertView;
            // A row is built only when no recycled view is offered. A reused row keeps its size
            // and font and only gets new text and colors below, so anything that differs between
            // rows must be set after this block.
            if (textView == null) {
                textView = new TextView(parent.getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // 50dp converted to pixels; at density 2.0 this is 100px.
                int height = (int) (50 * getResources().getDisplayMetrics().density);
                textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            }
            boolean selected = position == selectedIndex;
            textView.setText(getItem(position).getCateName());
            textView.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            textView.setBackgroundColor(selected ? 0xFFFFFFFF : 0xFFF5F5F5);
            return textView;
        }
    }

    /**
     * 选中一项服务
     */
    public interface OnModuleSelectListener {
        void onItemClick(ServicesShell.CategoryEntity.ItemsEntity item);
    }
}

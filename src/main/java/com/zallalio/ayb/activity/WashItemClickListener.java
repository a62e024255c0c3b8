package com.zallalio.ayb.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zallalio.ayb.bean.WashCategory;

/**
 * 点分类，衣物列表滚到这个分类；“其他”滚到底部的输入框
 */
public class WashItemClickListener implements AdapterView.OnItemClickListener {

    private final WashActivity activity;

    public WashItemClickListener(WashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof WashCategory) || activity.itemAdapter == null) {
            return;
        }
        WashCategory category = (WashCategory) item;
        int index = activity.categories != null ? activity.categories.indexOf(category) : -1;
        if (index >= 0) {
            activity.categoryAdapter.setSelectedPosition(index);
        }
        int target = category.getCategory_id() == -1 ? activity.itemAdapter.getCount()
                : activity.itemAdapter.getFirstPosition(category.getCategory_id());
        if (target >= 0) {
            activity.itemList.setSelection(target);
        }
    }
}

package com.zallalio.ayb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.bean.WashCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 洗衣分类：分类名后面是已选件数，当前分类高亮
 */
public class WashCategoryAdapter extends BaseAdapter {

    private final Context context;
    private List<WashCategory> items;
    private Map<Long, Integer> counts = new HashMap<Long, Integer>();
    private int selectedPosition = 0;

    public WashCategoryAdapter(Context context, List<WashCategory> items) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<WashCategory>();
    }

    public void setItems(List<WashCategory> items) {
        this.items = items != null ? items : new ArrayList<WashCategory>();
        notifyDataSetChanged();
    }

    /**
     * 每个分类（按 category_id）已选的件数
     */
    public void setCounts(Map<Long, Integer> counts) {
        this.counts = counts != null ? counts : new HashMap<Long, Integer>();
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getCategory_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(20, 30, 20, 30);
        WashCategory category = items.get(position);
        Integer count = counts.get((long) category.getCategory_id());
        view.setText(category.getCategory_name() + (count != null && count > 0 ? " (" + count + ")" : ""));
        view.setTextColor(context.getResources().getColor(
                position == selectedPosition ? R.color.subject_2 : R.color.font_gray));
        return view;
    }
}

package com.zallalio.ayb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.bean.WashItem;
import com.zallalio.ayb.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选衣物：名称、件数、单价
 */
public class WashItemAdapter extends BaseAdapter {

    private final Context context;
    private final List<WashItem> items;

    public WashItemAdapter(Context context, List<WashItem> items) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<WashItem>();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(30, 20, 30, 20);
        WashItem item = items.get(position);
        view.setText(MoneyUtils.nullToEmpty(item.getName()) + "  ×" + item.getCount() + "  ¥"
                + MoneyUtils.format(item.getPrice()) + (item.getUnit() != null ? "/" + item.getUnit() : ""));
        return view;
    }
}

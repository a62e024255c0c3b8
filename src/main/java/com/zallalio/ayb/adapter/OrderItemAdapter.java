package com.zallalio.ayb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.bean.Item;
import com.zallalio.ayb.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单明细：名称、数量、单价
 */
public class OrderItemAdapter extends BaseAdapter {

    private final Context context;
    private final List<Item> items;

    public OrderItemAdapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<Item>();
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
        Item item = items.get(position);
        view.setText(MoneyUtils.nullToEmpty(item.name) + "  ×" + MoneyUtils.nullToEmpty(item.value)
                + "  ¥" + MoneyUtils.format(item.price) + (item.unit != null ? "/" + item.unit : ""));
        return view;
    }
}

package com.zallalio.ayb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.bean.Clothse;
import com.zallalio.ayb.util.MoneyUtils;

import java.util.List;

/**
 * 已选衣物：名称、数量（按实物计价的显示实际件数）和单价
 */
public class ClothesListAdapter extends BaseAdapter {

    private final List<Clothse> clothes;
    private final Context context;

    public ClothesListAdapter(List<Clothse> clothes, Context context) {
        this.clothes = clothes;
        this.context = context;
    }

    @Override
    public int getCount() {
        return clothes.size();
    }

    @Override
    public Object getItem(int position) {
        return clothes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(30, 20, 30, 20);
        Clothse clothse = clothes.get(position);
        String count = !TextUtils.isEmpty(clothse.actual) ? clothse.actual : "×" + clothse.count;
        view.setText(MoneyUtils.nullToEmpty(clothse.name) + "  " + count + "  ¥" + MoneyUtils.format(clothse.price));
        return view;
    }
}

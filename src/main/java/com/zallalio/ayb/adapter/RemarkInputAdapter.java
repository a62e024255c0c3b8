package com.zallalio.ayb.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 备注输入页的常用语
 */
public class RemarkInputAdapter extends BaseAdapter {

    private final Context context;
    private List<String> options = new ArrayList<String>();

    public RemarkInputAdapter(Context context) {
        this.context = context;
    }

    public void setOptions(List<String> options) {
        this.options = options != null ? options : new ArrayList<String>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(10, 20, 10, 20);
        view.setText(options.get(position));
        return view;
    }
}

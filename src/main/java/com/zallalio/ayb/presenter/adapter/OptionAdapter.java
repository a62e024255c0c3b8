/*
 * Shows a list of option titles, one per row. The list from the constructor is kept as given, and
 * a null list becomes an empty one. Each row inflates item_option only when no view is recycled;
 * after that, only the txtOption text is set again.
 */
package com.zallalio.ayb.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.OrderItemDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Options of an order item in the option popup, one title per row.
 */
public class OptionAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<OrderItemDto.Option> options;

    public OptionAdapter(Context context, List<OrderItemDto.Option> options) {
        this.inflater = LayoutInflater.from(context);
        // The caller's list is kept rather than copied, so changes to it show after
        // notifyDataSetChanged; the null check means getCount never fails on a missing list.
        this.options = options != null ? options : new ArrayList<OrderItemDto.Option>();
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public OrderItemDto.Option getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with the parent but not attached to it, so the row's layout params come
            // from item_option while the list adds the view itself.
            convertView = inflater.inflate(R.layout.item_option, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txtOption)).setText(options.get(position).getTitle());
        return convertView;
    }
}

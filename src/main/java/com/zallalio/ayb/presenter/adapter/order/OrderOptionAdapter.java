/*
 * Adapts a list of order item options to rows that each show the option's title and value. The
 * list given at construction is kept as it is, neither copied nor replaced, so edits the caller
 * makes to it appear after the owner calls notifyDataSetChanged. A null list becomes an empty one,
 * giving zero rows.
 */
package com.zallalio.ayb.presenter.adapter.order;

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
 * Options of an order item in the text popup: title and value on one row. getItem gives the
 * option, so the popup can hand both on.
 */
public class OrderOptionAdapter extends BaseAdapter {

    private final List<OrderItemDto.Option> options;

    public OrderOptionAdapter(List<OrderItemDto.Option> options) {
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_option, parent, false);
        }
        // Both texts are set on every call, so a recycled row never keeps the values of its
        // previous option.
        OrderItemDto.Option option = options.get(position);
        ((TextView) convertView.findViewById(R.id.txtTitle)).setText(option.getTitle());
        ((TextView) convertView.findViewById(R.id.txtValue)).setText(option.getValue());
        return convertView;
    }
}

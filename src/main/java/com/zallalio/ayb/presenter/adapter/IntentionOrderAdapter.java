package com.zallalio.ayb.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.dto.IntentionOrderDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Intention orders, one card each: title, state and time, then one line per detail entry. The
 * detail titles come already padded to one width, so the descriptions line up.
 */
public class IntentionOrderAdapter extends BaseAdapter {

    private List<IntentionOrderDto> orders;

    public IntentionOrderAdapter(List<IntentionOrderDto> orders) {
        this.orders = orders != null ? new ArrayList<>(orders) : new ArrayList<IntentionOrderDto>();
    }

    /**
     * Replaces the orders; null empties the list.
     */
    public void setOrders(List<IntentionOrderDto> orders) {
        this.orders = orders != null ? new ArrayList<>(orders) : new ArrayList<IntentionOrderDto>();
        notifyDataSetChanged();
    }

    /**
     * Appends one page of orders.
     */
    public void addOrders(List<IntentionOrderDto> orders) {
        if (orders != null) {
            this.orders.addAll(orders);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public IntentionOrderDto getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_intention_order_list, parent, false);
        }
        TextView txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
        TextView txtState = (TextView) convertView.findViewById(R.id.txtState);
        TextView txtTime = (TextView) convertView.findViewById(R.id.txtTime);
        LinearLayout llDetail = (LinearLayout) convertView.findViewById(R.id.llDetail);

        IntentionOrderDto order = orders.get(position);
        txtTitle.setText(order.orderTitle);
        txtState.setText(order.orderState);
        txtTime.setText(order.orderTime);
        // The detail lines are rebuilt on every bind, so a recycled card never keeps another
        // order's lines.
        llDetail.removeAllViews();
        if (order.detail != null) {
            for (IntentionOrderDto.DetailBean detail : order.detail) {
                View line = inflater.inflate(R.layout.item_intention_order_detail, llDetail, false);
                ((TextView) line.findViewById(R.id.txtDetailTitle)).setText(detail.title);
                ((TextView) line.findViewById(R.id.txtDetailDesc)).setText(detail.desc);
                llDetail.addView(line);
            }
        }
        return convertView;
    }
}

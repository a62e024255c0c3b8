/*
 * Lists order types for a drop-down and draws each name selected when its entity's isSelected flag
 * is set. The selection lives in the entities themselves, inside the caller's own list. selectType
 * rewrites the flags and redraws. A row tap rewrites them the same way and reports the position
 * and orderType, but does not redraw.
 */
package com.zallalio.ayb.presenter.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.OrderTypeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Order types of the "all orders" drop-down, one name per row with the chosen one marked. A tap
 * marks the row and tells the listener its position and order type; the owner notifies.
 */
public class OrderTypeAdapter extends BaseAdapter {

    public interface OnTypeSelectListener {
        void onTypeSelected(int position, String orderType);
    }

    private final LayoutInflater inflater;
    /**
     * Kept by reference, not copied, so every isSelected change made here is visible through the
     * caller's list.
     */
    private final List<OrderTypeEntity> types;
    /**
     * Optional. Without a listener a tap still moves the selection flags, but nothing is told.
     */
    private OnTypeSelectListener listener;

    public OrderTypeAdapter(Context context, List<OrderTypeEntity> types) {
        this.inflater = LayoutInflater.from(context);
        this.types = types != null ? types : new ArrayList<OrderTypeEntity>();
    }

    public void setOnTypeSelectListener(OnTypeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Marks only this type as selected.
     */
    public void selectType(int position) {
        // Example: with three types and position 1 the flags become false, true, false. A position
        // outside 0 to size-1 clears all of them.
        for (int i = 0; i < types.size(); i++) {
            types.get(i).isSelected = i == position;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public OrderTypeEntity getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_type, parent, false);
        }
        TextView txtName = (TextView) convertView.findViewById(R.id.txtName);
        final OrderTypeEntity type = types.get(position);
        txtName.setText(type.name);
        txtName.setSelected(type.isSelected);
        // A fresh listener on each bind captures this row's position and entity, so a recycled
        // view reports the right row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every flag and then sets this one, the same result as selectType. The
                // row's look only changes when notifyDataSetChanged next runs.
                for (OrderTypeEntity other : types) {
                    other.isSelected = false;
                }
                type.isSelected = true;
                if (listener != null) {
                    listener.onTypeSelected(position, type.orderType);
                }
            }
        });
        return convertView;
    }
}

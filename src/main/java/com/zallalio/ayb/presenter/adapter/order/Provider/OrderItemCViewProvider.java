/*
 * Renders one key/value row in a MultiType list. The adapter calls onCreateViewHolder to inflate
 * the row, then onBindViewHolder, which casts the item to Value and fills the row. The key is
 * shown with a trailing colon and the value as is.
 */
package com.zallalio.ayb.presenter.adapter.order.Provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import me.drakeet.multitype.ItemViewBinder;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.order.Value;

public class OrderItemCViewProvider extends ItemViewBinder {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The cast assumes this provider is registered only for Value items; any other item class
        // throws ClassCastException here.
        bindValue((ViewHolder) holder, (Value) item);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_order_adapter_c, parent, false);
        return new ViewHolder(view);
    }

    protected void bindValue(@NonNull ViewHolder holder, @NonNull Value item) {

        holder.txtName.setText(String.format("%s：", item.getKey()));
        holder.txtValue.setText(item.getValue());

        // A null key still formats as "null：" above, but TextUtils.isEmpty treats null and ""
        // alike, so the label is hidden in both cases. The VISIBLE branch restores the label on
        // recycled rows.
        if (TextUtils.isEmpty(item.getKey())) {
            holder.txtName.setVisibility(View.GONE);
        } else {
            holder.txtName.setVisibility(View.VISIBLE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txtName)
        TextView txtName;
        @Bind(R.id.txtValue)
        TextView txtValue;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

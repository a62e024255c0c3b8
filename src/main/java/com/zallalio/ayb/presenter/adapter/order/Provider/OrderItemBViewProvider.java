/*
 * Renders a key/value pair as a row: the key followed by a colon, and the value passed through
 * HtmlUtils.fromHtml. It is the plain form of OrderItemAViewProvider, with no copy control and no
 * hiding of an empty key.
 */
package com.zallalio.ayb.presenter.adapter.order.Provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import me.drakeet.multitype.ItemViewBinder;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.HtmlUtils;
import com.zallalio.ayb.model.bean.order.Value;

public class OrderItemBViewProvider extends ItemViewBinder {
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindValue((ViewHolder) holder, (Value) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_order_adapter_b, parent, false);
        return new ViewHolder(view);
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

    protected void bindValue(@NonNull ViewHolder holder, @NonNull Value item) {
        // A key of "Pay" shows "Pay:". The name label stays visible even for an empty key, leaving
        // a single colon.
        holder.txtName.setText(String.format("%s:", item.getKey()));
        holder.txtValue.setText(HtmlUtils.fromHtml(item.getValue()));
    }
}

/*
 * Renders one key/value pair of an order as a row, with a copy control that appears only for the
 * order-number entry. bindValue stores the item on the holder and fills the texts. The holder's
 * click listener, set once in its constructor, copies whatever value was stored last.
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
import com.zallalio.ayb.util.ClipboardUtils;
import com.zallalio.ayb.util.HtmlUtils;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.model.bean.order.Value;

public class OrderItemAViewProvider extends ItemViewBinder {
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
        View view = inflater.inflate(R.layout.item_order_adapter_a, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txtName)
        TextView txtName;
        @Bind(R.id.txtValue)
        TextView txtValue;
        @Bind(R.id.txtCopy)
        TextView txtCopy;

        /**
         * Holds the item bound last. The copy click reads it at tap time, so bindValue must store
         * it before the row can be tapped.
         */
        Value value;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            txtCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the raw value string, not the HTML-rendered text shown in txtValue,
                    // and then confirms with a toast.
                    ClipboardUtils.copy(value.getValue());
                    ToastUtils.INSTANCE.show(ResourceUtils.getString(R.string.copy_success));
                }
            });
        }
    }

    protected void bindValue(@NonNull ViewHolder holder, @NonNull Value item) {
        holder.value = item;
        holder.txtName.setText(String.format("%s:", item.getKey()));
        holder.txtValue.setText(HtmlUtils.fromHtml(item.getValue()));

        // The copy control shows only when the key is exactly 订单编号. The else branch resets it so
        // recycled rows do not keep it.
        if (StringUtils.isEqual(item.getKey(), "订单编号")) {
            holder.txtCopy.setVisibility(View.VISIBLE);
        } else {
            holder.txtCopy.setVisibility(View.GONE);
        }
        // An empty key hides the name label, which would otherwise show only the colon added
        // above.
        if (StringUtils.isEmpty(item.getKey())) {
            holder.txtName.setVisibility(View.GONE);
        } else {
            holder.txtName.setVisibility(View.VISIBLE);
        }
    }
}

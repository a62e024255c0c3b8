/*
 * Renders one payment record of an order as a row inside a MultiTypeAdapter list.
 * onCreateViewHolder inflates the row layout and wraps it in a ViewHolder whose constructor binds
 * the three text views. onBindViewHolder casts the generic holder and item to their concrete types
 * and hands them to bindPayItem, which fills the texts. The item passed in must be an
 * OrderOCDto.AdditionPayItem, or the cast throws.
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
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.model.bean.dto.OrderOCDto;

public class AdditionPayItemViewProvider extends ItemViewBinder {
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindPayItem((ViewHolder) holder, (OrderOCDto.AdditionPayItem) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_addition_pay_item, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txtTime)
        TextView txtTime;
        @Bind(R.id.txtPrice)
        TextView txtPrice;
        @Bind(R.id.txtRemark)
        TextView txtRemark;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    protected void bindPayItem(@NonNull ViewHolder holder, @NonNull OrderOCDto.AdditionPayItem item) {
        // Time and type description share one line, joined by a space: createtime "t" and
        // itemTypeDesc "d" give "t d". A null field is printed as the text "null".
        holder.txtTime.setText(String.format("%s %s", item.createtime, item.itemTypeDesc));
        holder.txtPrice.setText(MoneyUtils.formatAmount(item.itemAmt));
        holder.txtRemark.setText(item.remark);
    }
}

/*
 * Renders the payment-record section of an order: a fixed heading, a summary line with the record
 * count and total, and a nested vertical list with one row per record. The holder sets up the
 * nested RecyclerView once, with its layout manager and dividers. Each bind fills the texts and
 * gives that list a fresh MultiTypeAdapter, which routes AdditionPayItem entries to
 * AdditionPayItemViewProvider.
 */
package com.zallalio.ayb.presenter.adapter.order.Provider;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.HtmlUtils;
import com.zallalio.ayb.util.MoneyUtils;
import com.zallalio.ayb.model.bean.dto.OrderOCDto;

public class AdditionViewProvider extends ItemViewBinder {
    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindAddition((ViewHolder) holder, (OrderOCDto.AdditionBean) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_order_addition_pay, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txtTitle)
        TextView txtTitle;
        @Bind(R.id.txtSubTitle)
        TextView txtSubTitle;
        @Bind(R.id.recyclerView)
        RecyclerView recyclerView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            // With nested scrolling off, the inner list does not scroll on its own inside the
            // outer scrolling list. The divider decoration draws the shape_line drawable between
            // rows.
            recyclerView.setNestedScrollingEnabled(false);

            DividerItemDecoration itemDecoration = new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(view.getContext(), R.drawable.shape_line));
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    protected void bindAddition(@NonNull ViewHolder holder, @NonNull OrderOCDto.AdditionBean item) {
        holder.txtTitle.setText("付款记录");
        // item.items must be non-null, because its size is read here and the same list is given to
        // the adapter. For 3 records the line reads 3笔，共, then the formatted total, then 元. The
        // total sits inside a font tag coloured #ff5000, and the whole string goes through
        // HtmlUtils.fromHtml.
        String subString = String.format("%s笔，共<font color='#ff5000'>%s</font>元", item.items.size(), MoneyUtils.formatPrice(item.total, "%s"));
        holder.txtSubTitle.setText(HtmlUtils.fromHtml(subString));

        // A new adapter is built on every bind, so a recycled holder's list shows the current
        // item's records. The record type is registered before the adapter is attached.
        MultiTypeAdapter adapter = new MultiTypeAdapter(item.items);
        adapter.register(OrderOCDto.AdditionPayItem.class, new AdditionPayItemViewProvider());
        holder.recyclerView.setAdapter(adapter);
    }
}

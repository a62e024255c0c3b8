/*
 * Renders one group of payment records: a title from the group type, a subtitle with the record
 * count and the absolute total, and a nested list of the group's records. For every bound group, a
 * new MultiTypeAdapter gets a PayRecordViewProvider built from the group type and the recordType
 * and bizType given at construction.
 */
package com.zallalio.ayb.presenter.adapter.order.Provider;

import android.support.annotation.NonNull;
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
import com.zallalio.ayb.model.bean.dto.IntentOrderV3Bean;
import com.zallalio.ayb.widget.DividerDecoration;

public class PayItemViewProvider extends ItemViewBinder {

    private String bizType;
    private String recordType;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindPayItem((ViewHolder) holder, (IntentOrderV3Bean.PayItemBean) item);
    }

    public PayItemViewProvider(String recordType, String bizType) {
        this.recordType = recordType;
        this.bizType = bizType;
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_order_addition_pay, parent, false);
        return new ViewHolder(view);
    }

    protected void bindPayItem(@NonNull ViewHolder holder, @NonNull IntentOrderV3Bean.PayItemBean item) {

        holder.txtTitle.setText(HtmlUtils.fromHtml(item.type));

        // 金额取绝对值展示
        String subtitle = String.format("%s笔，共<font color='#ff5000'>%s</font>元",
                item.rows,
                MoneyUtils.formatAmount(Math.abs(item.amountSum.doubleValue()), "%s"));
        // The subtitle is HTML with the total inside a colored font tag, so it goes through
        // fromHtml. For example, 3 rows with an amountSum of -12.5 show 12.5 in the text. A null
        // amountSum throws in the format call just above.
        holder.txtSubTitle.setText(HtmlUtils.fromHtml(subtitle));

        MultiTypeAdapter adapter = new MultiTypeAdapter(item.datas);
        // item.type goes in as the record provider's first argument, which that provider stores as
        // its recordType and uses to choose each row's layout.
        adapter.register(IntentOrderV3Bean.PayRecordBean.class, new PayRecordViewProvider(item.type, recordType, bizType));
        holder.recyclerView.setAdapter(adapter);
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
            // These run after ButterKnife.bind, which is what fills recyclerView. The layout
            // manager and divider are set once per holder, not on every bind, so decorations do
            // not pile up on recycled views. Nested scrolling is turned off so the inner list does
            // not scroll on its own inside the outer one.
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            recyclerView.setNestedScrollingEnabled(false);
            DividerDecoration decoration = new DividerDecoration(view.getContext(), 1);
            recyclerView.addItemDecoration(decoration);
        }
    }
}

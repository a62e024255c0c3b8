/*
 * Shows one order Value as a name/value row in a RecyclerView list. The provider inflates the row,
 * and the ViewHolder binds its two text views and stretches the name to fit its content. bindValue
 * then fills them with the HtmlUtils-decoded key and the raw value. For each holder, creation runs
 * before binding.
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

import list.adapter.provider.ItemViewProvider;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.HtmlUtils;
import com.zallalio.ayb.model.bean.order.Value;

public class SvcItemViewProvider extends ItemViewProvider {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createViewHolder(layoutInflater, viewGroup);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object o) {
        // Both casts assume this provider only gets holders it created and Value items; anything
        // else throws ClassCastException.
        bindValue((ViewHolder) viewHolder, (Value) o);
    }

    @NonNull
    protected ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // without attaching it, since RecyclerView attaches rows itself.
        View v = inflater.inflate(R.layout.item_order_adapter_b, parent, false);
        return new ViewHolder(v);
    }

    protected void bindValue(@NonNull ViewHolder holder, @NonNull Value value) {
        String name = HtmlUtils.decode(value.getKey());
        holder.txtName.setText(name);
        holder.txtValue.setText(value.getValue());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txtName)
        TextView txtName;
        @Bind(R.id.txtValue)
        TextView txtValue;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Runs after ButterKnife.bind has filled txtName. The layout's width is replaced so
            // the name takes only its text width, and requestLayout makes that apply.
            txtName.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            txtName.requestLayout();
        }
    }
}

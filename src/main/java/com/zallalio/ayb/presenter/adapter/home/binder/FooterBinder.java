/*
 * Shows a FooterItem's text in the item_home_footer row: the holder caches the single TextView and
 * each bind overwrites its text.
 */
package com.zallalio.ayb.presenter.adapter.home.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.drakeet.multitype.ItemViewBinder;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.adapter.home.item.FooterItem;

/**
 * The closing line of the list.
 */
public class FooterBinder extends ItemViewBinder {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated without attaching, as RecyclerView adds the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_home_footer, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        FooterItem item = (FooterItem) data;
        // Set on every bind, a null text included, so a recycled holder never keeps an earlier
        // footer's words.
        holder.txtText.setText(item.text);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtText;

        ViewHolder(View view) {
            super(view);
            txtText = (TextView) view.findViewById(R.id.txtText);
        }
    }
}

/*
 * Shows a ServiceSectionItem's title in the item_home_service_section row; the holder caches that
 * one TextView and each bind overwrites it.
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
import com.zallalio.ayb.presenter.adapter.home.item.ServiceSectionItem;

/**
 * The title line of a service section.
 */
public class ServiceSectionBinder extends ItemViewBinder {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // RecyclerView attaches the row itself, hence attachToRoot false.
        return new ViewHolder(inflater.inflate(R.layout.item_home_service_section, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ServiceSectionItem item = (ServiceSectionItem) data;
        // Written on every bind, a null title included, so a recycled holder never keeps the
        // previous section's title.
        holder.txtTitle.setText(item.title);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;

        ViewHolder(View view) {
            super(view);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        }
    }
}

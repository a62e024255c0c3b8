/*
 * Supplies the item_home_divider view for a divider entry; the view carries no item data, so
 * binding leaves it as inflated.
 */
package com.zallalio.ayb.presenter.adapter.home.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.drakeet.multitype.ItemViewBinder;

import com.zallalio.ayb.R;

/**
 * A thin line between two groups.
 */
public class DividerBinder extends ItemViewBinder {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot stays false since RecyclerView attaches the row itself; the parent is given
        // so the layout's params are resolved against it.
        return new ViewHolder(inflater.inflate(R.layout.item_home_divider, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object data) {
        // Nothing to bind: the view is the same for every item.
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View line;

        ViewHolder(View view) {
            super(view);
            line = view.findViewById(R.id.line);
        }
    }
}

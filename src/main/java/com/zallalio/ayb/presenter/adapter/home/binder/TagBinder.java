/*
 * Rebuilds a row of tag views from a TagItem on every bind. The container is emptied, then one
 * TextView is inflated from item_home_tag for each tag in list order. A click listener is added
 * only to tags that have a routerData. Since the views are new on each bind, no listener from an
 * earlier item survives.
 */
package com.zallalio.ayb.presenter.adapter.home.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.drakeet.multitype.ItemViewBinder;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.router.Router;
import com.zallalio.ayb.presenter.adapter.home.item.TagItem;
import com.zallalio.ayb.util.StringUtils;

/**
 * Tags in one row; a tap on a tag opens its routerData.
 */
public class TagBinder extends ItemViewBinder {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_tags, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        TagItem item = (TagItem) data;
        // Without this, a recycled holder would keep the previous item's tags beside the new ones;
        // a null tags list therefore leaves the row empty.
        holder.llTags.removeAllViews();
        if (item.tags == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        for (final TagItem.Tag tag : item.tags) {
            // Inflated against llTags with attachToRoot false so its params resolve, then added
            // explicitly below.
            TextView tagView = (TextView) inflater.inflate(R.layout.item_home_tag, holder.llTags, false);
            tagView.setText(tag.title);
            if (!StringUtils.isEmpty(tag.routerData)) {
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // tag is final, so each listener routes to the routerData of its own tag.
                        Router.INSTANCE.route(tag.routerData);
                    }
                });
            }
            holder.llTags.addView(tagView);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llTags;

        ViewHolder(View view) {
            super(view);
            llTags = (LinearLayout) view.findViewById(R.id.llTags);
        }
    }
}

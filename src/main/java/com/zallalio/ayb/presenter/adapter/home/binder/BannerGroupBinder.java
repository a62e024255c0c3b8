/*
 * Rebuilds a row of image views for a banner group on each bind. Each banner gets one view with an
 * equal share of the row width and its picture loaded. A banner with router data also gets a tap
 * that opens it. The views are made fresh each time, so no picture or listener from an earlier
 * group can remain.
 */
package com.zallalio.ayb.presenter.adapter.home.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import me.drakeet.multitype.ItemViewBinder;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.router.Router;
import com.zallalio.ayb.presenter.adapter.home.item.BannerGroupItem;
import com.zallalio.ayb.presenter.adapter.home.item.BannerItem;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.StringUtils;

/**
 * Banners side by side in one row, sharing its width; a tap on a banner opens it.
 */
public class BannerGroupBinder extends ItemViewBinder {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_banner_group, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The cast expects this binder to be registered only for BannerGroupItem.
        BannerGroupItem item = (BannerGroupItem) data;
        // The row is built again on every bind, so a recycled row never keeps other banners.
        holder.llBanners.removeAllViews();
        // With no banner list the row stays empty after the clearing above.
        if (item.banners == null) {
            return;
        }
        for (final BannerItem banner : item.banners) {
            ImageView imageView = new ImageView(holder.itemView.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Width 0 with weight 1 splits the row evenly: with three banners each view gets a
            // third of the width.
            holder.llBanners.addView(imageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            ImageLoader2.load(banner.image, imageView);
            // A banner without router data gets no listener; because the view is new, no older
            // listener can linger on it.
            if (!StringUtils.isEmpty(banner.routerData)) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The final loop variable is captured, so each view opens the route of its
                        // own banner.
                        Router.INSTANCE.route(banner.routerData);
                    }
                });
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llBanners;

        ViewHolder(View view) {
            super(view);
            llBanners = (LinearLayout) view.findViewById(R.id.llBanners);
        }
    }
}

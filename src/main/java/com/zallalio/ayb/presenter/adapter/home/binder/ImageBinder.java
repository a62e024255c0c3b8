/*
 * Shows an ImageItem as a picture across the full screen width, with a height derived from the
 * item's own width and height. onBindViewHolder sets that size on the view's layout params, loads
 * the picture and wires the tap route through setRoute. Every step runs on each bind because
 * RecyclerView reuses holders.
 */
package com.zallalio.ayb.presenter.adapter.home.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import me.drakeet.multitype.ItemViewBinder;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.router.Router;
import com.zallalio.ayb.presenter.adapter.home.item.ImageItem;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.util.StringUtils;

/**
 * A picture at screen width, keeping its ratio when its size is known; a tap opens it.
 */
public class ImageBinder extends ItemViewBinder {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_image, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ImageItem item = (ImageItem) data;
        ViewGroup.LayoutParams params = holder.ivImage.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        // Height keeps the picture's ratio: on a 1080-wide screen, a 750 by 300 picture gives 1080
        // * 300 / 750 = 432. Multiplying first keeps integer division from dropping the fraction.
        // If either size is 0 or less, the height falls back to WRAP_CONTENT, which also undoes a
        // fixed height left by a recycled holder.
        params.height = item.width > 0 && item.height > 0 ? params.width * item.height / item.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        // The params object was changed in place; setting it back makes the view lay out again
        // with the new size.
        holder.ivImage.setLayoutParams(params);
        ImageLoader2.load(item.image, holder.ivImage);
        setRoute(holder.itemView, item.routerData);
    }

    /**
     * A tap on the view opens routerData; without one the view takes no taps.
     */
    private static void setRoute(View view, final String routerData) {
        // Clears a recycled row's old route; clickable is reset as well, since a null listener
        // leaves it on.
        if (StringUtils.isEmpty(routerData)) {
            view.setOnClickListener(null);
            view.setClickable(false);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.INSTANCE.route(routerData);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        ViewHolder(View view) {
            super(view);
            ivImage = (ImageView) view.findViewById(R.id.ivImage);
        }
    }
}

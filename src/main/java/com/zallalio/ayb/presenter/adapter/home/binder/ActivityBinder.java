/*
 * Binds an activity item into a card: the title text, the picture loaded into the image view, and
 * a tap route taken from the item's router data. Views are recycled, so each bind sets the title,
 * the picture and the tap behaviour again from the current item.
 */
package com.zallalio.ayb.presenter.adapter.home.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.drakeet.multitype.ItemViewBinder;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.router.Router;
import com.zallalio.ayb.presenter.adapter.home.item.ActivityItem;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.StringUtils;

/**
 * An activity card: title over a wide picture; a tap opens the activity.
 */
public class ActivityBinder extends ItemViewBinder {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_activity, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object data) {
        // The casts expect this binder to be registered only for ActivityItem; data of any other
        // class throws ClassCastException.
        ViewHolder holder = (ViewHolder) viewHolder;
        ActivityItem item = (ActivityItem) data;
        holder.txtTitle.setText(item.title);
        ImageLoader2.load(item.image, holder.ivImage);
        setRoute(holder.itemView, item.routerData);
    }

    /**
     * A tap on the view opens routerData; without one the view takes no taps.
     */
    private static void setRoute(View view, final String routerData) {
        if (StringUtils.isEmpty(routerData)) {
            // Both steps are needed on a recycled card: setting a listener makes a view clickable,
            // and clearing the listener does not undo that.
            view.setOnClickListener(null);
            view.setClickable(false);
            return;
        }
        // routerData is captured on each bind, so a tap opens the item the card shows now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.INSTANCE.route(routerData);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        ImageView ivImage;

        ViewHolder(View view) {
            super(view);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            ivImage = (ImageView) view.findViewById(R.id.ivImage);
        }
    }
}

/*
 * Binds a ServiceCardItem into the item_home_service_card view: picture, title and subtitle, with
 * the whole card opening the item's routerData through setRoute. The holder looks its three child
 * views up once; each bind overwrites them all, because a recycled card would otherwise show the
 * previous service.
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
import com.zallalio.ayb.presenter.adapter.home.item.ServiceCardItem;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.StringUtils;

/**
 * A service card: picture, title and subtitle.
 */
public class ServiceCardBinder extends ItemViewBinder {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the card itself.
        return new ViewHolder(inflater.inflate(R.layout.item_home_service_card, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ServiceCardItem item = (ServiceCardItem) data;
        ImageLoader2.load(item.image, holder.ivImage);
        holder.txtTitle.setText(item.title);
        holder.txtSubTitle.setText(item.subTitle);
        // The route is set again each bind so an item without one cannot inherit the last item's
        // tap.
        setRoute(holder.itemView, item.routerData);
    }

    /**
     * A tap on the view opens routerData; without one the view takes no taps.
     */
    private static void setRoute(View view, final String routerData) {
        // An empty route removes any earlier listener and makes the card non-clickable, since a
        // null listener leaves the clickable flag set.
        if (StringUtils.isEmpty(routerData)) {
            view.setOnClickListener(null);
            view.setClickable(false);
            return;
        }
        // Attaching the listener turns clickable back on.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.INSTANCE.route(routerData);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView txtTitle;
        TextView txtSubTitle;

        ViewHolder(View view) {
            super(view);
            ivImage = (ImageView) view.findViewById(R.id.ivImage);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            txtSubTitle = (TextView) view.findViewById(R.id.txtSubTitle);
        }
    }
}

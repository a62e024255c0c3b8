/*
 * Binds a CategoryItem, or its PromoItem subtype, into the item_home_category row of a multitype
 * RecyclerView list. onCreateViewHolder inflates the row and ViewHolder caches its four child
 * views. onBindViewHolder then runs for each item shown, possibly on a recycled holder, so it sets
 * every view again, including the tag's visibility and the tap handling done by setRoute.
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
import com.zallalio.ayb.presenter.adapter.home.item.CategoryItem;
import com.zallalio.ayb.presenter.adapter.home.item.PromoItem;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.StringUtils;

/**
 * A category entry with icon, title and subtitle; a promoted entry also shows its corner tag.
 */
public class CategoryBinder extends ItemViewBinder {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's size params be resolved.
        return new ViewHolder(inflater.inflate(R.layout.item_home_category, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        CategoryItem item = (CategoryItem) data;
        ImageLoader2.load(item.image, holder.ivIcon);
        holder.txtTitle.setText(item.title);
        holder.txtSubTitle.setText(item.subTitle);
        // Only a PromoItem carries a tag, so a plain CategoryItem yields null here, which empties
        // the text and hides the tag below; a recycled row that last showed a promo thus loses its
        // tag.
        String tag = item instanceof PromoItem ? ((PromoItem) item).tag : null;
        holder.txtTag.setText(tag);
        holder.txtTag.setVisibility(StringUtils.isEmpty(tag) ? View.GONE : View.VISIBLE);
        setRoute(holder.itemView, item.routerData);
    }

    /**
     * A tap on the view opens routerData; without one the view takes no taps.
     */
    private static void setRoute(View view, final String routerData) {
        // A recycled row may still hold an earlier item's listener; setOnClickListener(null)
        // leaves the view clickable, so clickable is cleared too.
        if (StringUtils.isEmpty(routerData)) {
            view.setOnClickListener(null);
            view.setClickable(false);
            return;
        }
        // Setting a listener makes the view clickable again.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.INSTANCE.route(routerData);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView txtTitle;
        TextView txtSubTitle;
        TextView txtTag;

        ViewHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            txtSubTitle = (TextView) view.findViewById(R.id.txtSubTitle);
            txtTag = (TextView) view.findViewById(R.id.txtTag);
        }
    }
}

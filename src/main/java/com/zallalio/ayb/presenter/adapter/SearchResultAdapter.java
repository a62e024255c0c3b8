/*
 * Binds search result items to rows of a RecyclerView. onCreateViewHolder inflates
 * item_search_result, and the ViewHolder looks up its two views once. onBindViewHolder fills those
 * views for a position and sets a tap that passes the item's routerData to the Router singleton.
 */
package com.zallalio.ayb.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.router.Router;
import com.zallalio.ayb.request.SearchRequest;
import com.zallalio.ayb.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results, one service per row with icon and name. A tap opens the service by its
 * routerData.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {

    private final List<SearchRequest.ItemBean> items;

    public SearchResultAdapter(List<SearchRequest.ItemBean> items) {
        // The caller's list is kept rather than copied, and a null list becomes an empty one, so
        // getItemCount never fails.
        this.items = items != null ? items : new ArrayList<SearchRequest.ItemBean>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SearchRequest.ItemBean item = items.get(position);
        ImageLoader2.load(item.icon, holder.ivIcon);
        holder.txtName.setText(item.name);
        // A new listener on each bind captures this item, so a recycled row routes to the result
        // it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.INSTANCE.route(item.routerData);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Static, so it holds no reference to the adapter; it keeps the two view lookups so that
     * binding does not search the row again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView txtName;

        ViewHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            txtName = (TextView) view.findViewById(R.id.txtName);
        }
    }
}

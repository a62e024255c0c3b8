/*
 * Lays out a ServiceGridItem's services as rows of COLUMNS equal-width cells inside llGrid. Each
 * bind removes the previous cells and inflates new ones from item_home_service_grid_cell. It
 * starts a horizontal LinearLayout every COLUMNS services, then pads the last row with blank
 * views. Because cells are built fresh on each bind, no old click state needs clearing.
 */
package com.zallalio.ayb.presenter.adapter.home.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.drakeet.multitype.ItemViewBinder;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.router.Router;
import com.zallalio.ayb.presenter.adapter.home.item.ServiceGridItem;
import com.zallalio.ayb.presenter.adapter.home.item.ServiceListItem;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.StringUtils;

/**
 * Services as a grid of COLUMNS icons per row, each with its title; a tap opens the service.
 */
public class ServiceGridBinder extends ItemViewBinder {

    /**
     * Cells per row; both the row split (i % COLUMNS) and the padding count derive from it.
     */
    private static final int COLUMNS = 4;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_service_grid, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ServiceGridItem item = (ServiceGridItem) data;
        // Clearing first keeps cells from an earlier bind, including those of a recycled holder,
        // from piling up; a null services list leaves the grid empty.
        holder.llGrid.removeAllViews();
        if (item.services == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(holder.itemView.getContext());
        LinearLayout row = null;
        for (int i = 0; i < item.services.size(); i++) {
            // Indices 0, 4, 8 and so on open a new row, so row is never null when a cell is added.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(holder.itemView.getContext());
                row.setOrientation(LinearLayout.HORIZONTAL);
                holder.llGrid.addView(row);
            }
            final ServiceListItem service = item.services.get(i);
            // Inflating against row with attachToRoot false lets the cell's layout params resolve
            // before addView places it.
            View cell = inflater.inflate(R.layout.item_home_service_grid_cell, row, false);
            ImageLoader2.load(service.icon, (ImageView) cell.findViewById(R.id.ivIcon));
            ((TextView) cell.findViewById(R.id.txtTitle)).setText(service.title);
            if (!StringUtils.isEmpty(service.routerData)) {
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.INSTANCE.route(service.routerData);
                    }
                });
            }
            // Width 0 with weight 1 splits the row evenly among its children.
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // The last row is filled up with empty cells, so its cells keep the same width.
        int rest = item.services.size() % COLUMNS;
        // For 6 services, the rows hold 4 and 2, rest is 2, and the loop adds 2 blank views. When
        // the count is a multiple of COLUMNS, or 0, rest is 0 and nothing is added, which also
        // keeps a still-null row from being used.
        for (int i = rest; rest > 0 && i < COLUMNS; i++) {
            // Blank views have height 0, so they take up width only.
            row.addView(new View(holder.itemView.getContext()), new LinearLayout.LayoutParams(0, 0, 1));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llGrid;

        ViewHolder(View view) {
            super(view);
            llGrid = (LinearLayout) view.findViewById(R.id.llGrid);
        }
    }
}

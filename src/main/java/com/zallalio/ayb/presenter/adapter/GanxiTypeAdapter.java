/*
 * Holds the categories that match the booked service and the subset the user has chosen.
 * setCategories filters the incoming list, seeds the chosen subset from each category's select
 * flag and tells the listener. Each tap in getView toggles one category and tells the listener
 * again. getSelectedCount and getSelectedType read the chosen subset, the latter in grid order.
 */
package com.zallalio.ayb.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.plato.GanxiPlato;
import com.zallalio.ayb.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Dry-cleaning categories as a grid. Any number can be chosen; a tap toggles one and tells the
 * listener. A category whose select is "1" starts chosen.
 */
public class GanxiTypeAdapter extends BaseAdapter {

    public interface OnTypeChangeListener {
        void onTypeChange();
    }

    private final String scode;
    private final OnTypeChangeListener listener;
    /**
     * Only the categories kept by setCategories, in the order received; grid positions index this
     * list.
     */
    private List<GanxiPlato.CategoryEntity> categories = new ArrayList<>();
    /**
     * Chosen categories in tap order. Membership is tested with contains and remove, so it goes by
     * the entity's equals.
     */
    private final List<GanxiPlato.CategoryEntity> selected = new ArrayList<>();

    /**
     * scode is the service the screen books; categories of another service are left out.
     */
    public GanxiTypeAdapter(String scode, OnTypeChangeListener listener) {
        this.scode = scode;
        this.listener = listener;
    }

    public void setCategories(List<GanxiPlato.CategoryEntity> categories) {
        this.categories = new ArrayList<>();
        // Choices from the previous list are dropped even if the same categories come back; only
        // the select flags decide what starts chosen.
        selected.clear();
        if (categories != null) {
            for (GanxiPlato.CategoryEntity category : categories) {
                // A category with no scode is kept, and so is every category when the adapter was
                // built with a null scode. Otherwise the codes must match exactly.
                if (category.getScode() == null || scode == null || scode.equals(category.getScode())) {
                    this.categories.add(category);
                    if ("1".equals(category.getSelect())) {
                        selected.add(category);
                    }
                }
            }
        }
        notifyDataSetChanged();
        // The listener hears about the reset too, so a screen can update its count without waiting
        // for a tap.
        if (listener != null) {
            listener.onTypeChange();
        }
    }

    public int getSelectedCount() {
        return selected.size();
    }

    /**
     * A copy, in the order the categories are shown.
     */
    public List<GanxiPlato.CategoryEntity> getSelectedType() {
        List<GanxiPlato.CategoryEntity> result = new ArrayList<>();
        // Walks categories rather than selected, so the result follows grid order, not tap order:
        // tapping C then A in [A, B, C] returns [A, C].
        for (GanxiPlato.CategoryEntity category : categories) {
            if (selected.contains(category)) {
                result.add(category);
            }
        }
        return result;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public GanxiPlato.CategoryEntity getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ganxi_type, parent, false);
        }
        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
        TextView txtName = (TextView) convertView.findViewById(R.id.txtName);
        final GanxiPlato.CategoryEntity category = categories.get(position);
        boolean isSelected = selected.contains(category);
        txtName.setText(category.getName());
        txtName.setSelected(isSelected);
        // The icon is picked on every bind, so a recycled cell switches between the selected and
        // the normal picture.
        ImageLoader2.load(isSelected ? category.getIcon_select() : category.getIcon_normal(), ivIcon);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same remove-or-add toggle as a set. The grid is redrawn before the listener
                // runs, and the listener can read the new count.
                if (!selected.remove(category)) {
                    selected.add(category);
                }
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onTypeChange();
                }
            }
        });
        return convertView;
    }
}

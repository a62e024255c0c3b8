package com.zallalio.ayb.presenter.adapter.home;

import me.drakeet.multitype.Item;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a category's service list, each drawn by the binder registered for its class. The
 * adapter shows the list given at construction; setItems fills that list anew.
 */
public class CateServiceAdapter extends MultiTypeAdapter {

    private final List<Item> items;

    public CateServiceAdapter(List<Item> items) {
        super(items);
        this.items = items;
    }

    /**
     * Shows these items; the list may be the one already shown.
     */
    @Override
    public void setItems(List items) {
        if (items != this.items) {
            List<Item> copy = items != null ? new ArrayList<>(items) : new ArrayList<Item>();
            this.items.clear();
            this.items.addAll(copy);
        }
        notifyDataSetChanged();
    }
}

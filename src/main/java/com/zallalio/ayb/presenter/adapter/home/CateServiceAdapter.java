package com.zallalio.ayb.presenter.adapter.home;

import c.a.a.f;
import c.a.a.g;
import c.a.a.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of a category's service list, each drawn by the binder registered for its class. The
 * adapter shows the list given at construction; setItems fills that list anew.
 */
public class CateServiceAdapter extends i {

    private final List<f> items;

    public CateServiceAdapter(List<f> items) {
        super(items);
        this.items = items;
    }

    /**
     * Registers the binder for items of this class; a later call for the same class replaces it.
     */
    public void register(Class<?> clazz, g binder) {
        a(clazz, binder);
    }

    /**
     * Shows these items; the list may be the one already shown.
     */
    public void setItems(List<f> items) {
        if (items != this.items) {
            List<f> copy = items != null ? new ArrayList<>(items) : new ArrayList<f>();
            this.items.clear();
            this.items.addAll(copy);
        }
        notifyDataSetChanged();
    }
}

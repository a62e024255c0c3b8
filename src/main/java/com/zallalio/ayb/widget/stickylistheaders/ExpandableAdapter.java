/*
 * Wraps a StickyListAdapter, forwards every call to it and adds collapse state and view tracking.
 * Header ids in collapsedIds mark collapsed groups; any id not in the set counts as expanded. Each
 * getView records which header id and item id the returned view now shows, and sets its visibility
 * from the group's state. The lookup methods use these records to find the on-screen views of a
 * group or an item. collapse and expand only change the set: views already shown keep their
 * visibility until they are rebound or changed by the caller.
 */
package com.zallalio.ayb.widget.stickylistheaders;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 可折叠分组的列表数据：包着一个StickyListAdapter，记住每个分组是否折叠，以及每个分组当前的项控件
 * <p/>
 * An item of a collapsed group is handed out hidden. Views are tracked by the header id they were
 * last bound to, so a recycled view moves to its new group.
 */
class ExpandableAdapter implements StickyListAdapter {

    private final StickyListAdapter inner;
    private final Set<Long> collapsedIds = new HashSet<Long>();
    /**
     * This map is keyed by view, so rebinding a recycled view overwrites its old group. Entries
     * are never removed, so a view stays listed under the last group it showed.
     */
    private final Map<View, Long> viewIds = new HashMap<View, Long>();
    private final Map<View, Long> viewItemIds = new HashMap<View, Long>();

    ExpandableAdapter(StickyListAdapter inner) {
        this.inner = inner;
    }

    boolean isExpanded(long headerId) {
        return !collapsedIds.contains(headerId);
    }

    void collapse(long headerId) {
        collapsedIds.add(headerId);
    }

    void expand(long headerId) {
        collapsedIds.remove(headerId);
    }

    /**
     * The item views bound to the group now, or null when there are none.
     */
    List<View> getViewsForId(long headerId) {
        List<View> views = new ArrayList<View>();
        for (Map.Entry<View, Long> entry : viewIds.entrySet()) {
            // The Long unboxes here, so ids compare by value. Each call scans every tracked view
            // and builds a new list.
            if (entry.getValue() == headerId) {
                views.add(entry.getKey());
            }
        }
        return views.isEmpty() ? null : views;
    }

    View findViewByItemId(long itemId) {
        // If more than one tracked view holds the item id, which one is returned depends on
        // HashMap iteration order.
        for (Map.Entry<View, Long> entry : viewItemIds.entrySet()) {
            if (entry.getValue() == itemId) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * -1 for a view this adapter did not bind.
     */
    long findItemIdByView(View view) {
        Long id = viewItemIds.get(view);
        return id == null ? -1 : id;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        return inner.getHeaderView(position, convertView, parent);
    }

    @Override
    public long getHeaderId(int position) {
        return inner.getHeaderId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inner.getView(position, convertView, parent);
        long headerId = inner.getHeaderId(position);
        viewIds.put(view, headerId);
        viewItemIds.put(view, inner.getItemId(position));
        // Visibility is set on every bind, after the inner adapter has run. So a recycled view
        // from a collapsed group shows again when bound to an expanded one, whatever visibility
        // the inner adapter gave it.
        view.setVisibility(isExpanded(headerId) ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return inner.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return inner.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        inner.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        inner.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return inner.getCount();
    }

    @Override
    public Object getItem(int position) {
        return inner.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return inner.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return inner.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        return inner.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return inner.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return inner.isEmpty();
    }
}

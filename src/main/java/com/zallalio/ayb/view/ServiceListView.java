/*
 * Minimal list contract: start and stop refreshing, and attach the RecyclerView adapter.
 */
package com.zallalio.ayb.view;

import android.support.v7.widget.RecyclerView;

/**
 * View of CateServiceListFragment.
 */
public interface ServiceListView {

    void autoRefresh();

    void setAdapter(RecyclerView.Adapter adapter);

    void stopRefresh();
}

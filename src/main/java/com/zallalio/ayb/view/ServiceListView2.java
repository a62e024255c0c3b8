/*
 * Has the same three list calls as ServiceListView plus a visibility query, loading and content
 * switches, and network error handling, declared as a separate interface rather than an extension.
 */
package com.zallalio.ayb.view;

import android.support.v7.widget.RecyclerView;

import com.zallalio.ayb.lib.network.NetworkManager;

/**
 * View of CateServiceListFragment, driven by BServiceListPresenter, CategoryServiceListPresenter and HomeServiceListPresenter.
 */
public interface ServiceListView2 {

    void autoRefresh();

    void setAdapter(RecyclerView.Adapter adapter);

    void stopRefresh();

    boolean getUserVisibleHint();

    void hideLoading();

    void showContent();

    void handleError(NetworkManager.Error error);
}

/*
 * Gives its presenter calls to set the title, attach the content adapter, and fill the bottom bar
 * with the service and a flag for whether it can be bought. The presenter also shows or dismisses
 * a selector and handles error, not-available and network error states.
 */
package com.zallalio.ayb.view;

import android.support.v7.widget.RecyclerView;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.ServicePlaceOrderEntity;
import com.zallalio.ayb.widget.ShareDialog;

import java.util.LinkedHashMap;

/**
 * View of ServeDetailActivity, driven by ServeDetailPresenter.
 */
public interface ServeDetailView {

    void showTitle(String what);

    void setContentAdapter(RecyclerView.Adapter mAdapter);

    void showBottomBar(ServicePlaceOrderEntity service, boolean isBuy);

    void setShareIconVisible(boolean visible);

    /**
     * With a LinkedHashMap, iteration follows the order in which the presenter added the entries.
     */
    void showSelector(LinkedHashMap<Integer, Integer> items, ShareDialog.PlatformClickListener listener);

    void dismissSelector();

    void showErrorLayout();

    void hideErrorLayouts();

    void showServeNotHaveLayout();

    void handleError(NetworkManager.Error error);
}

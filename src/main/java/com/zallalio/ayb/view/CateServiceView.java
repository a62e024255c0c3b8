/*
 * Service list contract: RecyclerView adapter, refresh and loading states, errors, and
 * getUserVisibleHint for the presenter to read.
 */
package com.zallalio.ayb.view;

import android.support.v7.widget.RecyclerView;

/**
 * View driven by CateServiceListPresenter.
 */
public interface CateServiceView {

    void setAdapter(RecyclerView.Adapter adapter);

    void finishRefresh();

    void showLoading();

    boolean getUserVisibleHint();

    void showError();

    void hideRefresh();

    void hideLoading();
}

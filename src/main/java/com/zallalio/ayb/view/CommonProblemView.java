/*
 * Problem list contract: RecyclerView adapter, title text, and error layout show and hide.
 */
package com.zallalio.ayb.view;

import android.support.v7.widget.RecyclerView;

/**
 * View of CommonProblemActivity, driven by CommonProblemPresenter.
 */
public interface CommonProblemView {

    void setAdapter(RecyclerView.Adapter adapter);

    void showTitle(String title);

    void showErrorLayout();

    void hideErrorLayouts();
}

/*
 * Gives its presenter calls to update the summary from the select-all flag, total price and
 * checked count, attach the cart adapter, and switch the error layout.
 */
package com.zallalio.ayb.view;

import android.support.v7.widget.RecyclerView;

/**
 * View of ShoppingCartActivity, driven by ShoppingCartPresenter.
 */
public interface ShoppingCartView {

    void dispatchRouteIntents();

    void updateSummary(boolean isAllSelected, double totalPrice, int totalChecked);

    void setCartAdapter(RecyclerView.Adapter adapter);

    void onServiceClick();

    void showErrorLayout();

    void hideErrorLayouts();
}

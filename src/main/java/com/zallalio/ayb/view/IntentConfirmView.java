/*
 * The intent order confirm screen: house name, area and type; required and optional OrderItemCell
 * rows; the cell bound to the house dialog; submit enabling; the title, the error layout, and
 * route and service handling.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.widget.OrderItemCell;

import java.util.List;

/**
 * View of IntentConfirmActivity, driven by IntentConfirmPresenter.
 */
public interface IntentConfirmView {

    void showHouse(String name, String area, String type);

    void dispatchRouteIntents();

    void showRequiredItems(List<OrderItemCell> items);

    void showUnrequiredItems(List<OrderItemCell> items);

    void setHouseDialog(OrderItemCell cell);

    void setSubmitEnabled(boolean isEnable);

    void onServiceClick();

    void setTitleText(String title);

    void showErrorLayout();
}

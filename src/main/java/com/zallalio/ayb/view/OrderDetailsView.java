/*
 * Gives its presenter three calls: render a whole order shell, get the cancel popup so it can show
 * it, and update the remaining-time text.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.model.bean.shell.OrderShell;
import com.zallalio.ayb.widget.BottomPushPopupWindow;

/**
 * View driven by OrderDetailPresenter.
 */
public interface OrderDetailsView {

    void showOrder(OrderShell order);

    BottomPushPopupWindow getCancelPopupWindow();

    void showRemainingTime(String time);
}

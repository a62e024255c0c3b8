/*
 * Second confirm contract on ConfirmView3: tips, pay types as a list of CalcuShell.PayMessage,
 * goods list, error and warning messages, price with subtitle, submit listener and clickable
 * state, title and error layout. All of its own methods are abstract.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.model.bean.GoodsItemShowBean;
import com.zallalio.ayb.model.bean.shell.CalcuShell;
import com.zallalio.ayb.widget.OrderPriceConfirmLayout;

import java.util.List;

/**
 * View of XihuConfirmActivity, driven by XihuConfirmPresenter.
 */
public interface ConfirmView2 extends ConfirmView3 {

    void setTips(String s);

    void showPayTypes(List<CalcuShell.PayMessage> list);

    void showGoodsList(List<GoodsItemShowBean> list);

    void showError(String s);

    void showWarning(String s);

    void dispatchRouteIntents();

    void setSubmitListener(OrderPriceConfirmLayout.OnSubmitClickListener submitListener);

    void setSubmitClickable(boolean b);

    void showPrice(String price, String subtitle);

    void setTitleText(String title);

    void showErrorLayout();

    void hideErrorLayouts();
}

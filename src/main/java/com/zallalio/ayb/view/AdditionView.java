package com.zallalio.ayb.view;

/**
 * View of AdditionAcitvity and AdditionActivity, driven by AdditionPresenter.
 */
public interface AdditionView {

    void showScodeName(String scodeName);

    void showOrderId(String orderId);

    void hideTip();

    void setTitleText(String title);
}

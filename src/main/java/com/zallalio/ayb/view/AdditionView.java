package com.zallalio.ayb.view;

/**
 * View of AdditionAcitvity and AdditionActivity, driven by AdditionPresenter. AdditionAcitvity
 * shows only the amount form, so the order rows and the tip stay as its layout has them there.
 */
public interface AdditionView {

    default void showScodeName(String scodeName) {
    }

    default void showOrderId(String orderId) {
    }

    default void hideTip() {
    }

    void setTitleText(String title);
}

/*
 * A remark editor; here dispatchRouteIntents returns a String, and the maximum length is passed as
 * a String.
 */
package com.zallalio.ayb.view;

/**
 * View of IntentOrderRemarkActivity, driven by IntentOrderRemarkPresenter.
 */
public interface IntentOrderRemarkView {

    String dispatchRouteIntents();

    void setRemark(String remark);

    void setHint(String hint);

    void setMaxLength(String maxLength);

    void setTitleText(String title);
}

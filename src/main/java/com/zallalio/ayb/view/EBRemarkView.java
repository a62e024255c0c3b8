package com.zallalio.ayb.view;

/**
 * View of EBRemarkActivity, driven by EBRemarkPresenter.
 */
public interface EBRemarkView {

    String dispatchRouteIntents();

    void setRemark(String remark);
}

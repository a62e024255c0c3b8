package com.zallalio.ayb.view;

/**
 * View of BaojieRemarkActivity, driven by BaojieRemarkPresenter.
 */
public interface BaojieRemarkView {

    void showRemark(String orderRemark);

    String getRemark();
}

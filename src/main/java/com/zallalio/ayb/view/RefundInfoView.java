package com.zallalio.ayb.view;

import com.zallalio.ayb.model.bean.shell.RefundInfoShell;

/**
 * View of RefundInfoActivity, driven by RefundInfoPresenter.
 */
public interface RefundInfoView {

    void showRefundInfo(RefundInfoShell shell, String type);
}

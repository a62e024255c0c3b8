/*
 * Dialog button handler that resubmits the presenter's stored order with true as the second
 * argument, showing progress first.
 */
package com.zallalio.ayb.presenter;

import android.content.DialogInterface;

/**
 * 干洗下单提示有未预付的订单时点"继续"：同一份下单信息再提交一次，不再检查
 */
class UnprepaidContinueListener implements DialogInterface.OnClickListener {

    private final GanxiConfirmPresenter presenter;

    UnprepaidContinueListener(GanxiConfirmPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No stored order means no submit and no progress dialog.
        if (presenter.ganxiDock != null) {
            presenter.display.showProgressDialog();
            presenter.ganxiModel.submitOrder(presenter.ganxiDock, true);
        }
    }
}

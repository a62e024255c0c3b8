/*
 * Gives its presenter calls to show a billboard entry and a main service entry, plus several
 * default method names for showing related services through a RelServiceAdapter, with or without a
 * grid head.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.model.bean.RecommendInfoEntity;
import com.zallalio.ayb.presenter.adapter.RelServiceAdapter;

/**
 * View of OrderSuccessActivity and PaySuccessActivity, driven by OrderSuccessPresenter.
 */
public interface OrderSuccessView {

    void showBillBoard(RecommendInfoEntity.PlainImg billBoard);

    void showMainService(RecommendInfoEntity.PlainImg mainService);

    default void showRelServices(RelServiceAdapter relServiceAdapter) {
        showRelService(relServiceAdapter);
    }

    default void showRelService(RelServiceAdapter relServiceAdapter) {
        showRelServices(relServiceAdapter);
    }

    default void showRelServicesWithHead(RelServiceAdapter relServiceAdapter, RecommendInfoEntity.RelService gridHead) {
        showRelService(relServiceAdapter, gridHead);
    }

    default void showRelService(RelServiceAdapter relServiceAdapter, RecommendInfoEntity.RelService relService) {
        showRelServicesWithHead(relServiceAdapter, relService);
    }
}

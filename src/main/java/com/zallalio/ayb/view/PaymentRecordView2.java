/*
 * Gives its presenter calls to build the tab strip and to fill the order header and the receipt
 * totals, both from the same contract DTO.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.model.bean.CustomTabEntity;
import com.zallalio.ayb.model.bean.dto.ContractDto;

import java.util.List;

/**
 * View of PaymentRecordActivity, driven by PaymentRecordPresenter.
 */
public interface PaymentRecordView2 {

    void showTabs(List<CustomTabEntity> channels);

    void showOrderHead(ContractDto contractDto);

    void showReceiptSums(ContractDto contractDto);
}

package com.zallalio.ayb.view;

/**
 * View of BalanceInfoActivity, driven by BalanceInfoPresenter.
 */
public interface BalanceInfoView {

    void setMoney(String money);

    void setBlockInfo(boolean forBid, String blockTime, String blockReason);
}

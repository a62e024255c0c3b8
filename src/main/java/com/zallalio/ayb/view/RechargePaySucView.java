/*
 * Gives its presenter calls to fill in the account, money, gift title and gift list texts.
 */
package com.zallalio.ayb.view;

import java.util.List;

/**
 * View of RechargePaySucActivity, driven by RechargePaySucPresenter.
 */
public interface RechargePaySucView {

    void showAccount(String account);

    void showMoney(String money);

    void showGiftTitle(String giftTitle);

    void showGiftList(List<String> giftList);
}

/*
 * Gives its presenter calls to show the order, bound the reward progress, read the chosen progress
 * and message, and confirm success with a price.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.model.bean.dto.UserOrderDto;

/**
 * View of RewardActivity, driven by RewardPresenter.
 */
public interface RewardView {

    void showOrderInfo(UserOrderDto userOrder);

    void setProgressRange(int min, int max);

    int getRewardProgress();

    String getRewardMessage();

    void showRewardSuccess(int price);
}

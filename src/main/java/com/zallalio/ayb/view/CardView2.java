/*
 * Card page contract: banner with its image size, loading state, top tip, cart and service clicks,
 * and success with a CardDto; dispatchRouteIntents and onServiceClick return a String.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.model.bean.BannerEntity;
import com.zallalio.ayb.model.bean.dto.CardDto;

/**
 * View of CardActivity, driven by CardPresenter.
 */
public interface CardView2 {

    void showBanner(int imageWidth, int imageHeight, BannerEntity.BannerListEntity entity);

    String dispatchRouteIntents();

    String onServiceClick();

    void setLoading(boolean isLoading);

    void onShopCartClick();

    void showSucceed(CardDto dto);

    void showTopTip(boolean isVisible, String contents);
}

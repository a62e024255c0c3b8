/*
 * The home pager fragment: besides the city, title and banner calls, it exposes its child
 * FragmentManager and a container id so the presenter can add fragments into that container, clear
 * it and refresh the page. Two boolean queries report page visibility and whether the banners are
 * showing.
 */
package com.zallalio.ayb.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.zallalio.ayb.model.bean.BannerEntity;
import com.zallalio.ayb.widget.home.BannerView;
import com.zallalio.ayb.widget.home.HomeTitleView;

import java.util.List;

/**
 * View of HomePagerFragment, driven by HomePagerPresenter.
 */
public interface HomePagerView {

    void setCity(String city);

    void setTitleClickListener(HomeTitleView.OnTitleClickListener listener);

    void setSearchTitle(String title);

    void addFragment(Fragment fragment);

    int getContainerId();

    FragmentManager getChildManager();

    void refreshPage();

    void clearContainer();

    void setTitlePopVisibility(int visibility);

    /**
     * Banners are passed together with the listener that receives their clicks.
     */
    void showBanners(List<BannerEntity.BannerListEntity> bannerList, BannerView.BannerClickListener listener);

    void hideBanners();

    void showBannerPopup();

    boolean isPageVisible();

    boolean isBannerShowing();
}

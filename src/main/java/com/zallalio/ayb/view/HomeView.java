/*
 * The home fragment: the presenter gets the child FragmentManager for the category PagerAdapter,
 * wires the title listener, and sets the title image, demo mode, search and title text, city, and
 * the visibility of the category tabs and layout. A banner popup is filled with banners and a
 * click listener, shown, queried and hidden. The error and content calls switch the main layout.
 */
package com.zallalio.ayb.view;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import com.zallalio.ayb.model.bean.BannerEntity;
import com.zallalio.ayb.widget.home.BannerPopupWindow;
import com.zallalio.ayb.widget.home.HomeTitleView;

import java.util.List;

/**
 * View of HomeFragment, driven by HomePresenter.
 */
public interface HomeView {

    FragmentManager getChildManager();

    void setOnTitleClickListener(HomeTitleView.HomeTitleListener homeTitleListener);

    void setTitleImage(int resId);

    void setTitleDemoMode(boolean demo);

    void setSearchTitle(String titleStr);

    void setTitle(String title);

    void setCategoryAdapter(PagerAdapter adapter);

    void setCategoryTabsVisible(boolean visibility);

    void setHomeLayoutVisibility(int visibility);

    boolean isFragmentVisible();

    void showBannerPopup();

    void showBanners(List<BannerEntity.BannerListEntity> list, BannerPopupWindow.OnBannerClickListener l);

    void setPopupVisibility(int visibility);

    boolean isPopupShowing();

    void hidePopup();

    void onTabSelected();

    void setCity(String city);

    void showErrorLayout();

    void showContent();
}

/*
 * Home screen that serves as the view for a HomePresenter. initViews prepares the category pager
 * and fade animation, then creates the presenter and passes it the activity intent. From then on
 * the presenter drives the screen through the HomeView callbacks: title bar, category pager and
 * tabs, banner popup and city. The banner popup is created on the first showBanners call, and the
 * other popup methods do nothing while it is still null. Category tabs start hidden and fade in
 * when the presenter asks for them.
 */
package com.zallalio.ayb.view.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.model.bean.BannerEntity;
import com.zallalio.ayb.presenter.HomePresenter;
import com.zallalio.ayb.view.HomeView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.NoHSViewPager;
import com.zallalio.ayb.widget.home.BannerPopupWindow;
import com.zallalio.ayb.widget.home.HomeTitleView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.List;

/**
 * 主页
 */
@Deprecated
public class HomeFragment extends BaseFragment implements HomeView {

    @Bind(R.id.tablayout)
    ViewGroup tabLayout;
    @Bind(R.id.categoryTabs)
    SmartTabLayout categoryTabs;
    @Bind(R.id.categoryVP)
    NoHSViewPager categoryVP;
    @Bind(R.id.homeLayout)
    LinearLayout homeLayout;
    @Bind(R.id.title_home)
    HomeTitleView homeTitleView;

    @Bind(R.id.all_service_btn)
    ImageView allServiceBtn;

    private HomePresenter presenter;
    private Animation fadeInAnimation;
    /**
     * Stays null until showBanners runs, and is reused after that.
     */
    private BannerPopupWindow bannerPopup;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Keeps one page on each side of the current one alive while paging.
        categoryVP.setOffscreenPageLimit(1);
        categoryTabs.setVisibility(View.GONE);
        // Fades from 10% to full opacity over 1000 ms; the same instance is replayed each time the
        // tabs are shown.
        fadeInAnimation = new AlphaAnimation(0.1f, 1f);
        fadeInAnimation.setDuration(1000);
        // The presenter is created last because setCategoryAdapter and setCategoryTabsVisible,
        // which it calls, rely on the pager and animation being ready.
        presenter = new HomePresenter(getNavigator(), this);
        presenter.init(getActivity().getIntent());
    }

    private SmartTabLayout.OnTabClickListener categoryPageListener = new SmartTabLayout.OnTabClickListener() {
        @Override
        public void onTabClicked(int position) {
            if (categoryVP != null) {
                categoryVP.setCurrentItem(position, false);
            }
        }
    };

    @Override
    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    @Override
    public void setOnTitleClickListener(HomeTitleView.HomeTitleListener homeTitleListener) {
        homeTitleView.setOnTitleClickListener(homeTitleListener);
    }

    @Override
    public void setTitleImage(int resId) {
        homeTitleView.setTitleImageView(resId);
    }

    @Override
    public void setTitleDemoMode(boolean demo) {
        homeTitleView.setTitleDemo(demo);
    }

    @Override
    public void setSearchTitle(String titleStr) {
        homeTitleView.setTitleSearch(titleStr);
    }

    @Override
    public void setTitle(String title) {
        homeTitleView.setTitle(title);
    }

    /**
     * The adapter must be set on the pager first, because setViewPager builds one tab per adapter
     * page.
     */
    @Override
    public void setCategoryAdapter(PagerAdapter adapter) {
        categoryVP.setAdapter(adapter);
        int size = adapter.getCount();
        categoryTabs.setCustomTabView(R.layout.item_tab, R.id.tvTab);
        categoryTabs.setViewPager(categoryVP);
        // Gives only the last tab a 12dp right margin; with 5 pages that is the tab at index 4.
        // The null check covers the case where there is no tab at that index.
        if (categoryTabs.getTabAt(size - 1) != null) {
            ViewGroup.LayoutParams layoutParams = categoryTabs.getTabAt(size - 1).getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).rightMargin = ScreenUtils.dp2px(12f);
            }
        }
    }

    @Override
    public void setCategoryTabsVisible(boolean visibility) {
        // The fade replays on every call, even if the tabs were already visible.
        if (visibility) {
            categoryTabs.setVisibility(View.VISIBLE);
            categoryTabs.startAnimation(fadeInAnimation);
        } else {
            categoryTabs.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHomeLayoutVisibility(int visibility) {
        homeLayout.setVisibility(visibility);
    }

    @Override
    public boolean isFragmentVisible() {
        return this.isVisible();
    }

    @Override
    public void showBannerPopup() {
        // Does nothing until showBanners has created the popup, and the presenter is told only
        // after the popup is actually shown.
        if (bannerPopup != null) {
            bannerPopup.show();
            presenter.showPopup();
        }
    }

    @OnClick(R.id.all_service_btn)
    public void allService() {
        getNavigator().showAllService();
    }

    @Override
    public void showBanners(List<BannerEntity.BannerListEntity> list, BannerPopupWindow.OnBannerClickListener l) {
        // The popup is built once, so the click listener from the first call is kept; later calls
        // only replace the banner list.
        if (bannerPopup == null) {
            // The host activity must be a BaseActivity, because its contentView is the popup's
            // anchor.
            bannerPopup = new BannerPopupWindow(((BaseActivity) getActivity()).contentView, getNavigator(), l);
        }
        bannerPopup.setBanners(list);
    }

    @Override
    public void setPopupVisibility(int visibility) {
        homeTitleView.setPopVisibility(visibility);
    }

    @Override
    public boolean isPopupShowing() {
        // Reports false before any banners have been set.
        return bannerPopup != null && bannerPopup.isOpen();
    }

    @Override
    public void hidePopup() {
        if (bannerPopup != null) {
            bannerPopup.hide();
        }
    }

    public void closeBannerPopup() {
        if (bannerPopup != null) {
            bannerPopup.close();
        }
    }

    @Override
    public void onTabSelected() {
        // When this tab is selected, the host activity switches to the home title.
        getHostActivity().showHomeTitle();
    }

    @Override
    public void setCity(String city) {
        homeTitleView.setCity(city);
    }
}

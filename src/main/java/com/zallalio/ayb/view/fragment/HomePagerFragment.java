/*
 * Hosts the home screen: a title bar, a frame into which the presenter places child fragments, and
 * a banner shown over the activity's content view. initViews only creates the presenter and starts
 * it with the host activity's intent. The presenter then drives the screen through the
 * HomePagerView calls: it sets title text and listeners, swaps child fragments in fl_home_pager
 * and shows or hides banners. bannerView is created on the first showBanners call and reused after
 * that, and the other banner methods do nothing until it exists.
 */
package com.zallalio.ayb.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.BannerEntity;
import com.zallalio.ayb.presenter.HomePagerPresenter;
import com.zallalio.ayb.view.HomePagerView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.home.BannerView;
import com.zallalio.ayb.widget.home.HomeTitleView;

import java.util.List;

public class HomePagerFragment extends BaseFragment2 implements HomePagerView {

    @Bind(R.id.title_home)
    HomeTitleView homeTitleView;
    @Bind(R.id.fl_home_pager)
    FrameLayout flHomePager;
    @Bind(R.id.homeLayout)
    LinearLayout homeLayout;

    private HomePagerPresenter presenter;
    private BannerView bannerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_pager;
    }

    @Override
    public void initViews(Bundle parcel) {
        presenter = new HomePagerPresenter(getPresenterProvider(), this);
        presenter.init(getActivity().getIntent());
    }


    @Override
    public void setCity(String city) {
        homeTitleView.setCity(city);
    }

    @Override
    public void setTitleClickListener(HomeTitleView.OnTitleClickListener listener) {
        homeTitleView.setOnTitleClickListener(listener);
    }

    @Override
    public void setSearchTitle(String title) {
        homeTitleView.setTitleSearch(title);
    }

    @Override
    public void addFragment(Fragment fragment) {
        // Uses add rather than replace, so fragments already in the container stay; clearContainer
        // is what empties it.
        FragmentTransaction mTransaction = getChildManager().beginTransaction();
        mTransaction.add(R.id.fl_home_pager, fragment);
        // commit is asynchronous, so the fragment is attached on a later main-thread pass, not by
        // the time this returns.
        mTransaction.commit();
    }

    @Override
    public int getContainerId() {
        return R.id.fl_home_pager;
    }

    @Override
    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    @Override
    public void refreshPage() {
        getHostView().refreshPage();
    }

    @Override
    public void clearContainer() {
        // Removes the fragments added through addFragment from the child manager, then the
        // container's views.
        FragmentManager manager = getChildManager();
        List<Fragment> fragments = manager.getFragments();
        if (fragments != null) {
            FragmentTransaction mTransaction = manager.beginTransaction();
            for (Fragment fragment : fragments) {
                // getFragments can hold null slots, hence the null check. Only fragments whose
                // container id is fl_home_pager are removed, so other child fragments survive.
                if (fragment != null && fragment.getId() == R.id.fl_home_pager) {
                    mTransaction.remove(fragment);
                }
            }
            // The removal commits asynchronously, while removeAllViews below clears the
            // container's views at once.
            mTransaction.commit();
        }
        flHomePager.removeAllViews();
    }

    @Override
    public void setTitlePopVisibility(int visibility) {
        homeTitleView.setPopVisibility(visibility);
    }

    @Override
    public void showBanners(List<BannerEntity.BannerListEntity> bannerList, BannerView.BannerClickListener listener) {
        if (bannerView == null) {
            // The banner attaches to the activity's contentView, so the host must be a
            // BaseActivity. listener is used only on this first creation, and later calls keep the
            // first listener.
            bannerView = new BannerView(((BaseActivity) getActivity()).contentView, getPresenterProvider(), listener);
        }
        bannerView.setBanners(bannerList);
    }

    @Override
    public void hideBanners() {
        if (bannerView != null) {
            bannerView.dismiss();
        }
    }

    @Override
    public void showBannerPopup() {
        // Does nothing before the first showBanners; otherwise it resets the banner and asks the
        // presenter to show its popup.
        if (bannerView != null) {
            bannerView.reset();
            presenter.showPopup();
        }
    }

    public void updateBanners() {
        if (bannerView != null) {
            bannerView.refresh();
        }
    }

    /**
     * @return 当前页面是否可见
     */
    @Override
    public boolean isPageVisible() {
        return isVisible();
    }

    /**
     * 返回是否有广告页面打开
     */
    @Override
    public boolean isBannerShowing() {
        // False when no banner has been created yet.
        return bannerView != null && bannerView.isShowing();
    }
}

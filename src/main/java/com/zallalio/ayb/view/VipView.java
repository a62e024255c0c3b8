/*
 * Contract the VIP page fulfils for its presenter. The presenter supplies the banner page and
 * click listeners, banner data and the current banner page, and adapters for the recharge list and
 * for the privilege icon grid with its column count. The page handles refresh, dialogs, scrolling
 * to top and switching between content and the error layout.
 */
package com.zallalio.ayb.view;

import android.support.v4.view.ViewPager;
import android.widget.BaseAdapter;

import com.zallalio.ayb.model.bean.BannerEntity;
import com.zallalio.ayb.widget.BannerItemHolder;
import com.zallalio.ayb.widget.LoopBanner;

import java.util.List;

/**
 * View of VipFragment, driven by VipPresenter.
 */
public interface VipView {

    void stopRefresh();

    boolean isFragmentVisible();

    void disableFocus();

    void setupBanner(ViewPager.OnPageChangeListener listener, BannerItemHolder.BannerClickListener clickListener);

    void showDialog(LoopBanner.DialogListener listener);

    void scrollToTop();

    void showBanners(List<BannerEntity.BannerListEntity> banners);

    void setBannerPage(int page);

    void stopBannerLoop();

    void setRechargeAdapter(BaseAdapter adapter);

    void showRechargeDialog(String title, String leftOption, String rightOption, List<String> texts);

    void dismissDialog();

    void clearAndDismissDialog();

    void showPrivilegeIcons(BaseAdapter adapter, int columns);

    void hidePrivilegeText();

    void showMorePrivilegeText(String text);

    void showContent();

    void showErrorLayout();
}

/*
 * Screen that lists coupons in tabs under a collapsible banner and app bar, with pull-to-refresh
 * and an exchange button, acting as the view for CouponPresenter. initData sets up the tab strip,
 * the refresh frame and a disabled exchange button, then hands the intent to the presenter. The
 * presenter calls back to show the banner, build either three status tabs or a single list, toggle
 * the exchange button and end a refresh. setPinned and its offset listener write the pinned and
 * appBarExpanded flags, which the refresh handler reads to decide when a pull may start.
 */
package com.zallalio.ayb.view.activity.mine;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.CouponPresenter;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.view.CouponView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.view.fragment.CouponListFragment;
import com.zallalio.ayb.widget.MyViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import in.srain.cube.views.ptr.PtrAybFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class CouponActivity extends BaseActivity implements CouponView {

    @Bind(R.id.imgBanner)
    ImageView imgBanner;

    @Bind(R.id.tabCouponStatus)
    SmartTabLayout tabCouponStatus;
    @Bind(R.id.vpCoupon)
    MyViewPager vpCoupon;

    @Bind(R.id.btnExchange)
    Button btnExchange;
    @Bind(R.id.ptrFrameLayout)
    PtrAybFrameLayout ptrFrameLayout;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    private CouponPresenter presenter;

    /**
     * Null until showTabs or dispatchRouteIntents builds it; showTabs uses null to tell a first
     * call from a later title update.
     */
    FragmentPagerItemAdapter pagerAdapter;
    /**
     * Only ever set to true; once pinned, checkCanDoRefresh goes by appBarExpanded alone.
     */
    boolean pinned = false;
    /**
     * Starts true so a pull is allowed before any offset report arrives.
     */
    boolean appBarExpanded = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        super.initData(savedInstanceState);

        setTitle(R.string.title_activity_coupon);
        setRightTextRes(R.string.instructions);

        vpCoupon.setSlide(false);
        // The exchange button starts grey and unclickable until the presenter enables it.
        setExchangeEnabled(false);

        tabCouponStatus.setCustomTabView(R.layout.custom_tab, R.id.tabText);

        // The frame keeps the refresh showing for at least 1000 ms, so a fast reply still shows
        // the refresh briefly.
        ptrFrameLayout.setLoadingMinTime(1000);
        // ptrHandler is a field initializer, so it already exists here; its callbacks use
        // presenter and pagerAdapter, which are set later.
        ptrFrameLayout.setPtrHandler(ptrHandler);

        presenter = new CouponPresenter(
                getNavigator(),
                this
        );

        presenter.init(getIntent());
    }

    @Override
    public void onTitleRightClick(View v) {
        presenter.showInstructions();
    }

    @OnClick({R.id.btnExchange, R.id.imgBanner})
    public void onViewClicked(View view) {
        // Both ids share one handler, so the switch on the view id picks the presenter call; any
        // other id does nothing.
        switch (view.getId()) {
            case R.id.btnExchange:
                presenter.exchange();
                break;
            case R.id.imgBanner:
                presenter.clickBanner();
                break;
        }
    }

    private void onShopCartClick() {
        int screenWidth = ScreenUtils.getScreenWidth();
        // The banner height is a fixed fraction of the screen width: a 1080 px wide screen gives
        // (int) 322.56, so 322 px.
        int bannerHeight = (int) (0.2986666666666667 * screenWidth);
        imgBanner.getLayoutParams().height = bannerHeight;
    }

    @Override
    public void showBanner(String pic) {
        // An empty picture hides the banner; setPinned and the refresh handler later test for this
        // GONE state.
        if (StringUtils.isEmpty(pic)) {
            imgBanner.setVisibility(View.GONE);
        } else {
            onShopCartClick();
            ImageLoader2.displayImage(pic, imgBanner);
        }
    }

    /**
     * Indexes 0 to 2 follow the order of the add calls in showTabs.
     */
    private void updateTabTitles(String countUnused, String countUsed, String countExpired) {
        ((TextView) tabCouponStatus.getTabAt(0)).setText(String.format("未使用(%s)", countUnused));
        ((TextView) tabCouponStatus.getTabAt(1)).setText(String.format("已使用(%s)", countUsed));
        ((TextView) tabCouponStatus.getTabAt(2)).setText(String.format("已过期(%s)", countExpired));
    }

    @Override
    public void showTabs(String countUnused, String countUsed, String countExpired) {

        // The first call builds the pager; later calls only rewrite the tab titles with new counts
        // and keep the existing fragments.
        if (pagerAdapter == null) {

            // Each tab is a CouponListFragment given its own status argument; a count of 5 gives
            // the title 未使用(5).
            pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                    .add(String.format("未使用(%s)", countUnused), CouponListFragment.class, new Bundler()
                            .putString("status", "{0,1}")
                            .get())
                    .add(String.format("已使用(%s)", countUsed), CouponListFragment.class, new Bundler()
                            .putString("status", "{2}")
                            .get())
                    .add(String.format("已过期(%s)", countExpired), CouponListFragment.class, new Bundler()
                            .putString("status", "{3}")
                            .get())
                    .create());

            vpCoupon.setAdapter(pagerAdapter);
            // The tab strip is attached after the adapter is set, since it reads its pages from
            // the pager.
            tabCouponStatus.setViewPager(vpCoupon);

        } else {
            updateTabTitles(countUnused, countUsed, countExpired);
        }
    }

    @Override
    public void dispatchRouteIntents() {
        // Shows one CouponListFragment with no status argument and hides the tab strip, replacing
        // any adapter built earlier.
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(R.string.coupon_unused, CouponListFragment.class)
                .create());
        tabCouponStatus.setVisibility(View.GONE);
        vpCoupon.setAdapter(pagerAdapter);
        tabCouponStatus.setViewPager(vpCoupon);
    }

    @Override
    public void onServiceClick() {
        // Ends the current pull-to-refresh, which the frame keeps showing for at least the minimum
        // time set in initData.
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void setPinned(boolean pinned) {
        // Pinning marks the bar as collapsed and makes appBarExpanded the only refresh test from
        // then on.
        if (pinned) {
            appBarExpanded = false;
            this.pinned = pinned;
        } else if (imgBanner.getVisibility() != View.GONE) {
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    // An offset of 0 means the bar is fully open; any scroll away from it, however
                    // small, blocks a pull.
                    if (verticalOffset == 0) {
                        appBarExpanded = true;
                    } else {
                        appBarExpanded = false;
                    }
                }
            });
        }
    }

    @Override
    public void setExchangeEnabled(boolean enabled) {
        if (enabled) {
            // The enabled state is shown through colour and clickability only; setEnabled is not
            // called.
            btnExchange.setBackgroundColor(ResourceUtils.getColor(R.color.theme_color));
            btnExchange.setClickable(true);
        } else {
            btnExchange.setBackgroundColor(ResourceUtils.getColor(R.color.text_button_disable));
            btnExchange.setClickable(false);
        }
    }

    private PtrHandler ptrHandler = new PtrHandler() {

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

            // Without a banner the current list decides; otherwise refresh only while the app bar is expanded
            if (!pinned && imgBanner.getVisibility() == View.GONE) {
                // The list check passes only when the visible fragment's list is scrolled to its
                // top.
                CouponListFragment couponListFragment = ((CouponListFragment) pagerAdapter.getPage(vpCoupon.getCurrentItem()));
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, couponListFragment.getListView(), header);
            } else {
                return appBarExpanded;
            }
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // The presenter's refresh and the visible page's own reload run together; other tabs
            // are not reloaded.
            presenter.refresh();
            // pagerAdapter is null until the tabs or the single list are built, so an early pull
            // reaches only the presenter.
            if (pagerAdapter != null) {
                CouponListFragment couponListFragment = ((CouponListFragment) pagerAdapter.getPage(vpCoupon.getCurrentItem()));
                couponListFragment.refreshData();
            }
        }
    };
}

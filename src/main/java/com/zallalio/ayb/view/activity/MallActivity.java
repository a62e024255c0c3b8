/*
 * Runs the mall screen as the MallView for MallPresenter. The presenter supplies the categories,
 * the pager adapter, the selected page and the title data. The activity keeps the ViewPager, the
 * sliding tab strip and the tabs popup in step with one another. A page swipe highlights the
 * matching popup tab, and picking a popup tab hides the popup and moves the pager. Search and cart
 * taps from the title bar are forwarded to the activity view.
 */
package com.zallalio.ayb.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.MallCateEntity;
import com.zallalio.ayb.presenter.MallPresenter;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.view.MallView;
import com.zallalio.ayb.widget.mall.MallTabsPopupView;
import com.zallalio.ayb.widget.mall.MallTitleView;
import com.zallalio.slidingtablayout.SlidingTabLayout;

import java.util.List;

public class MallActivity extends BaseActivity implements ViewPager.OnPageChangeListener ,MallView ,MallTabsPopupView.OnTabsClickListener,MallTitleView.OnMallTitleClickListener {

    @Bind(R.id.mall_title)
    MallTitleView mallTitle;
    @Bind(R.id.mallHome)
    ViewGroup mallHome;

    @Bind(R.id.mallTab)
    SlidingTabLayout mallTab;
    @Bind(R.id.vpGoods)
    ViewPager vpGoods;

    @Bind(R.id.tabs_popup)
    MallTabsPopupView tabsPopupView;
    private MallPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The base initialization runs first, and the title divider is hidden after it.
        super.initData(savedInstanceState);
        hideTitleLine();
        // init runs before any listener is attached. If it changes the page synchronously,
        // onPageSelected is not called, which is why the presenter also has selectTab.
        presenter = new MallPresenter(getActivityView(),this);
        presenter.init(getIntent());
        mallTitle.setOnMallTitleClickListener(this);
        tabsPopupView.setMallTabsClickListener(this);
        // This setter keeps a single page listener, and a later call replaces it.
        vpGoods.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the popup highlight matched to the page the user swiped to.
        tabsPopupView.setSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showCategories(List<MallCateEntity> categories) {
        tabsPopupView.setData(categories);
    }

    @Override
    public void selectTab(int selectPos) {
        tabsPopupView.setSelected(selectPos);
    }

    @Override
    public void setSearchText3(String searchText3) {
        // Empty or null text leaves the title's current search text as it was.
        if(!StringUtils.isEmpty(searchText3)){
            mallTitle.setSearchText(searchText3);
        }
    }

    @Override
    public void setShopCartCount(int shopCartCount) {
        // A count of zero or less leaves the badge untouched. A change from 3 to 0 does not reset
        // what the title already shows.
        if(shopCartCount>0)
            mallTitle.setShopCart(shopCartCount);
    }

    @Override
    public void setCurrentPage(int currentPage) {
        vpGoods.setCurrentItem(currentPage);
    }


    @Override
    public void setPagerAdapter(PagerAdapter adapter){
        vpGoods.setAdapter(adapter);
        // The tab strip is linked after the adapter is set, so it reads its pages from that
        // adapter.
        mallTab.setViewPager(vpGoods);
    }

    @Override
    public void setHomeVisibility(int visible) {
        mallHome.setVisibility(visible);
    }

    @Override
    public void setCurrentTab(int position) {
        mallTab.setCurrentTab(position);
    }

    @Override
    public int getCurrentPage() {
        // Returns 0 when the pager field is null, for example after unbind has cleared it.
        return vpGoods!=null?vpGoods.getCurrentItem():0;
    }

    @Override
    public FragmentManager getPagerFragmentManager() {
        // Returns the hosting activity's support fragment manager, which the presenter can use to
        // build fragment pages.
        return getActivityView().getActivity().getSupportFragmentManager();
    }

    @OnClick(R.id.all_mall_tab_btn)
    public void onAllTabClick(){
        tabsPopupView.toggle();
    }

    /**
     * 搜索
     */
    @Override
    public void onSearch(String text) {
        // Forwards the typed text to the activity view's search.
        getActivityView().openSearch(text, 2);
    }

    @Override
    public void onShopCartClick() {
        getActivityView().openShopCart();
    }

    @Override
    public void onTabSelected(MallCateEntity mEntity, int position) {
        tabsPopupView.hide();
        // The popup position is used directly as the pager index, so the category order must match
        // the page order.
        vpGoods.setCurrentItem(position);
    }

}

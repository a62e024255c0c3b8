/*
 * Top-level mall screen with a title bar for search and cart, a sliding tab strip over a ViewPager
 * of goods pages, and a popup listing all categories. MallPresenter, created in initViews, fills
 * the screen through the MallView setters. The fragment reports title clicks, popup picks and page
 * changes back through its listener methods. Choosing a popup entry moves the pager, and every
 * page change marks the same position in the popup, which keeps the pager and popup in step.
 */
package com.zallalio.ayb.view.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public class MallFragment extends BaseFragment2
    implements MallTitleView.OnMallTitleClickListener, ViewPager.OnPageChangeListener,
    MallView, MallTabsPopupView.OnTabsClickListener
{

  private MallPresenter presenter;

  @Bind(R.id.mall_title) MallTitleView mallTitle;
  @Bind(R.id.mallHome) ViewGroup mallHome;
  @Bind(R.id.mallTab) SlidingTabLayout mallTab;
  @Bind(R.id.vpGoods) ViewPager vpGoods;
  @Bind(R.id.all_mall_tab_btn) ImageView allMallTabBtn;
  @Bind(R.id.tabs_popup) MallTabsPopupView tabsPopupView;

  @Override public int getLayoutId()
  {
    return R.layout.activity_mall;
  }

  @Override public FragmentManager getPagerFragmentManager()
  {
    // Page fragments are hosted by the child manager, so they follow this fragment's lifecycle
    // rather than the activity's.
    return getChildFragmentManager();
  }

  @Override public void initViews(Bundle savedInstanceState)
  {
    super.initViews(savedInstanceState);
    presenter = new MallPresenter(getPresenterProvider(), this);
    presenter.init(getActivity().getIntent());
    mallTitle.setOnMallTitleClickListener(this);
    tabsPopupView.setMallTabsClickListener(this);
    vpGoods.setOnPageChangeListener(this);
    // Keeps one page on each side of the current one alive.
    vpGoods.setOffscreenPageLimit(1);
  }

  @Override public void setPagerAdapter(PagerAdapter adapter)
  {
    vpGoods.setAdapter(adapter);
    // The adapter is set first, so the tab strip is tied to a pager that already has its pages.
    mallTab.setViewPager(vpGoods);
  }

  @Override public void setHomeVisibility(int visibility)
  {
    mallHome.setVisibility(visibility);
  }

  @Override public void setCurrentTab(int position)
  {
    mallTab.setCurrentTab(position);
  }

  @Override public int getCurrentPosition()
  {
    // Returns 0 when the pager is not bound, before initViews or after unbind.
    return vpGoods != null ? vpGoods.getCurrentItem() : 0;
  }

  @Override public void setSearchKeyword(String keyword)
  {
    // An empty keyword leaves the current search text untouched.
    if (!StringUtils.isEmpty(keyword)) {
      mallTitle.setSearchText(keyword);
    }
  }

  @Override public void setShopCartCount(int shopCartCount)
  {
    mallTitle.setShopCart(shopCartCount);
  }

  @Override public void setCurrentPage(int page)
  {
    vpGoods.setCurrentItem(page);
  }

  @Override public void setCateList(List<MallCateEntity> cateList)
  {
    tabsPopupView.setData(cateList);
  }

  @Override public void setTabSelected(int position)
  {
    tabsPopupView.setSelected(position);
  }

  @Override public void onTabSelected(MallCateEntity entity, int position)
  {
    // Moving the pager fires onPageSelected, which marks the same position in the popup again.
    tabsPopupView.hide();
    vpGoods.setCurrentItem(position);
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {

  }

  @Override public void onPageSelected(int position)
  {
    tabsPopupView.setSelected(position);
  }

  @Override public void onPageScrollStateChanged(int state)
  {

  }

  @Override public void onSearch(String keyword)
  {
    getPresenterProvider().startSearch(keyword,2);
  }

  @Override public void onShopCartClick()
  {
    getPresenterProvider().startShopCart();
  }

  @OnClick(R.id.all_mall_tab_btn) public void onAllTabClick()
  {
    tabsPopupView.toggle();
  }

  @Override public void refreshAll() {
    getBaseFragment().refreshAll();
  }

}

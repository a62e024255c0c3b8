/*
 * Full-screen intro pager. GuidePresenter supplies the adapter, and the activity passes every
 * scroll event on to a circle page indicator. The next button is shown only on the last page, and
 * its tap asks the presenter to move to the next screen.
 */
package com.zallalio.ayb.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.GuidePresenter;
import com.zallalio.ayb.presenter.adapter.GuidePagerAdapter;
import com.zallalio.ayb.view.GuideView;
import com.chrischeng.pageindicator.CirclePageIndicator;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        GuideView {


    @Bind(R.id.vp_guide)
    ViewPager viewPager;
    @Bind(R.id.cpi_guide)
    CirclePageIndicator indicator;
    @Bind(R.id.tv_next)
    TextView tvNext;
    private GuidePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//去掉信息栏
        // The listener is attached before presenter.init, so the adapter the presenter installs is
        // already observed.
        viewPager.addOnPageChangeListener(this);
        presenter = new GuidePresenter(getNavigator(),this);
        presenter.init(getIntent());
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void dispatchRouteIntents() {

    }


    @Override
    public void setPagerAdapter(GuidePagerAdapter guidePagerAdapter) {
        viewPager.setAdapter(guidePagerAdapter);
        // The indicator count is copied from the adapter once; a later change in page count does
        // not reach it.
        indicator.setCount(guidePagerAdapter.getCount());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        indicator.onPageSelected(position);
        // With four pages, position 3 shows the button and positions 0 to 2 hide it. The callback
        // does not fire for the initial page, so the button starts with its layout visibility.
        tvNext.setVisibility(position == viewPager.getAdapter().getCount() - 1 ?
                View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        indicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onBackPressed() {
    }


    @OnClick(R.id.tv_next)
    public void showNextActivity() {
        presenter.showNextActivity();
    }

}

/*
 * Main tabbed page hosting the home, mall, vip and mine fragments in subject_content through a
 * TabHostManager built over the bound TabGroup. A SubjectPresenter created after the tabs drives
 * it. Its view callbacks switch tabs by simulating a tap on the matching TabButton and toggle the
 * dot on the mine tab. Title-bar clicks go to whichever fragment is current, and activity results
 * go to the presenter.
 */
package com.zallalio.ayb.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.SubjectPresenter;
import com.zallalio.ayb.view.SubjectView;
import com.zallalio.ayb.view.fragment.BaseFragment2;
import com.zallalio.ayb.view.fragment.HomePagerFragment;
import com.zallalio.ayb.view.fragment.MallFragment;
import com.zallalio.ayb.view.fragment.MineFragment;
import com.zallalio.ayb.view.fragment.SubVipFragment;
import com.zallalio.ayb.widget.home.TabButton;
import com.zallalio.ayb.widget.home.TabGroup;
import com.zallalio.ayb.widget.home.TabHostManager;

public class SubjectActivity extends BaseActivity implements SubjectView {

    @Bind(R.id.tb_home) TabButton tbHome;
    @Bind(R.id.tb_mall) TabButton tbMall;
    @Bind(R.id.tb_vip) TabButton tbVip;
    @Bind(R.id.tb_mine) TabButton tbMine;
    @Bind(R.id.tab_group) TabGroup tabGroup;

    private TabHostManager tabHost;
    private SubjectPresenter presenter;

    @Override public int getLayoutId() {
        return R.layout.activity_subject;
    }

    @Override public void initData(Bundle savedInstanceState) {
        tabHost = new TabHostManager(this, tabGroup, R.id.subject_content);
        tabHost.addTab(getString(R.string.tag_home), HomePagerFragment.class, null);
        tabHost.addTab(getString(R.string.tag_mall), MallFragment.class, null);
        tabHost.addTab(getString(R.string.tag_vip), SubVipFragment.class, null);
        tabHost.addTab(getString(R.string.tag_mine), MineFragment.class, null);

        presenter = new SubjectPresenter(getAybDisplay(), this);
        presenter.init(getIntent());
    }

    /**
     * Both tracking hooks are overridden with empty bodies, so the base class versions do not run
     * for this page.
     */
    @Override
    protected void startPageTracking() {

    }

    @Override
    protected void endPageTracking() {

    }

    @Override
    public void onTitleLeftClick(View leftIcon) {
        // Title clicks reach the current fragment only when it is a BaseFragment2; with no current
        // fragment or another type, the click is dropped.
        Fragment fragment = tabHost.getCurrentFragment();
        if (fragment != null && fragment instanceof BaseFragment2) {
            ((BaseFragment2)fragment).onTitleLeftClick(leftIcon);
        }
    }

    @Override
    public void onTitleRightClick(View rightIcon) {
        Fragment fragment = tabHost.getCurrentFragment();
        if (fragment != null && fragment instanceof BaseFragment2) {
            ((BaseFragment2)fragment).onTitleRightClick(rightIcon);
        }
    }

    @Override
    public void dispatchRouteIntents() {
        // Switches to the home tab by simulating a tap on its button rather than calling tabHost
        // directly; the three methods below do the same for mall, vip and mine.
        tbHome.performClick();
    }

    @Override
    public void onServiceClick() {
    }

    @Override
    public void onShopCartClick() {
        tbMall.performClick();
    }

    @Override
    public void resetAppInfo() {
        tbVip.performClick();
    }

    @Override
    public void selectMineTab() {
        tbMine.performClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = tabHost.getCurrentFragment();
        // Back first collapses a showing home banner through updateBanners and stops there.
        // handleBackPress runs only when another tab is current or no banner is showing.
        if (fragment instanceof HomePagerFragment && ((HomePagerFragment) fragment).isBannerShowing()) {
            ((HomePagerFragment) fragment).updateBanners();
            return;
        }
        handleBackPress();
    }

    @Override
    public void setMineBadgeVisible(boolean visible) {
        if (visible) tbMine.showDot();
        else tbMine.hideDot();
    }

}

package com.zallalio.ayb.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.zallalio.ayb.presenter.display.PresenterDisplay;

/**
 * Base for the tab pages of the main screen. The page sets up the shared title bar whenever it
 * comes to the front, and receives the clicks on that bar while it is the current tab.
 */
public abstract class BaseFragment2 extends BaseFragment {

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initPresenter(savedInstanceState);
    }

    /**
     * Runs once, after the views are bound.
     */
    public void initPresenter(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            setupTitle();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setupTitle();
        }
    }

    /**
     * 设置标题栏
     */
    public void setupTitle() {

    }

    public void onTitleLeftClick(View leftIcon) {

    }

    public void onTitleRightClick(View rightIcon) {

    }

    public PresenterDisplay getPresenter() {
        return getPresenterProvider();
    }

    public PresenterDisplay getHostView() {
        return getPresenterProvider();
    }

    public PresenterDisplay getHostPage() {
        return getPresenterProvider();
    }

    public PresenterDisplay getBaseFragment() {
        return getPresenterProvider();
    }
}

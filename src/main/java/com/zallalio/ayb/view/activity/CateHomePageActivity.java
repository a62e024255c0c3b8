/*
 * Hosts a category home page whose behaviour is driven by CateHomePagePresenter. initData sets the
 * title-bar icons, creates the presenter and hands it the intent. The presenter then calls back
 * through the CateHomePageView methods to swap in a service-list fragment, or to show and hide a
 * filter popup. A tap on the right title text goes to search, and a tap on the right icon goes to
 * share.
 */
package com.zallalio.ayb.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.CateHomePagePresenter;
import com.zallalio.ayb.view.CateHomePageView;
import com.zallalio.ayb.view.fragment.CateServiceListFragment;
import com.zallalio.ayb.widget.ShareDialog;

import java.util.LinkedHashMap;

public class CateHomePageActivity extends BaseActivity implements CateHomePageView {

    private FragmentManager fragmentManager;
    private CateHomePagePresenter presenter;
    /**
     * Created on the first showFilter and reused after that, so it keeps the listener passed on
     * that first call.
     */
    private ShareDialog filterView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cate_home_page;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setLeftIcon(R.drawable.ic_arrow_back2);
        setRightIconRes(R.drawable.ic_share_normal2);
        setRightTextIcon(R.drawable.ic_search2);

        // Assigned before the presenter exists, so showFragment works even if the presenter calls
        // it from init.
        fragmentManager = getSupportFragmentManager();
        presenter = new CateHomePagePresenter(getNavigator(),this);
        presenter.init(getIntent());
    }

    public void setRightTextIcon(int right){
        // Puts the icon to the right of the right-hand title text, with no left, top or bottom
        // drawable.
        vRight.setCompoundDrawablesWithIntrinsicBounds(0,0,right,0);
        showRightText();
    }
    @Override
    public void onTitleRightClick(View view) {
        presenter.onClickSearch();
    }

    @Override
    public void onTitleRightIconClick(View view) {
        presenter.onClickShare();
    }

    @Override
    public void showFragment(CateServiceListFragment fragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragmentTransaction!=null){
            // replace drops whatever fragment the container held, so only one service list is
            // shown at a time.
            fragmentTransaction.replace(R.id.cate_home_page_content,fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void showFilter(LinkedHashMap<Integer, Integer> indexList, ShareDialog.PlatformClickListener listener) {
        if (filterView==null){
            filterView = new ShareDialog(this.contentView,listener);
        }
        // Skipping show while the popup is already visible stops a repeated call from reopening
        // it.
        if (!isFilterShowing()) {
            filterView.show(indexList);
        }
    }

    @Override
    public void dismissFilter() {
        if (isFilterShowing()){
            filterView.dismiss();
        }
    }

    private boolean isFilterShowing() {
        return filterView !=null && filterView.isShowing();
    }
}

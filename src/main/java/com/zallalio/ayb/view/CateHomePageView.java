/*
 * Category home contract: show a service list fragment, show or dismiss a filter built from an
 * ordered index map with a ShareDialog click listener, and set the title.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.view.fragment.CateServiceListFragment;
import com.zallalio.ayb.widget.ShareDialog;

import java.util.LinkedHashMap;

/**
 * View of CateHomePageActivity, driven by CateHomePagePresenter.
 */
public interface CateHomePageView {

    void showFragment(CateServiceListFragment fragment);

    void showFilter(LinkedHashMap<Integer, Integer> indexList, ShareDialog.PlatformClickListener listener);

    void dismissFilter();

    void setTitleText(String title);
}

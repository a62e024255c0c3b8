/*
 * A mall category page: the presenter sets the goods adapter, ends refresh, shows content or
 * handles a NetworkManager error, and asks whether to refresh and whether the page is visible.
 */
package com.zallalio.ayb.view;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.presenter.adapter.mall.MallGoodsAdapter;

/**
 * View of MallCatePageFragment, driven by MallCatePagePresenter.
 */
public interface GoodsModeView {

    void setAdapter(MallGoodsAdapter adapter);

    void finishRefresh();

    boolean isShouldRefresh();

    void showContent();

    void handleError(NetworkManager.Error error);

    boolean getUserVisibleHint();
}

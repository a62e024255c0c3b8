/*
 * A mall goods list page shared by three presenters: the goods adapter, an item click listener
 * given with a position, showing and hiding the refresh layout, load state, content and the empty
 * view. isMenuVisible and isResumed report the state of the page.
 */
package com.zallalio.ayb.view;

import android.widget.AdapterView;

import com.zallalio.ayb.presenter.adapter.GoodsAdapter;

/**
 * View of MallBaseGoodsFragment, driven by MallGoodsBasePresenter, MallGoodsOrdinaryPresenter and MallGoodsTuiJianPresenter.
 */
public interface MallGoodsView {

    void setItemClickListener(int position, AdapterView.OnItemClickListener listener);

    void showRefreshLayout();

    void hideRefreshLayout();

    void setLoadState(boolean loadFail, boolean hasMore);

    void setGoodsAdapter(GoodsAdapter goodsAdapter);

    boolean isMenuVisible();

    boolean isResumed();

    void showContent();

    void showEmptyView(boolean isShow, String info);
}

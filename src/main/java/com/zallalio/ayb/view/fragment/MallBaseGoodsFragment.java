/*
 * Base for goods list screens: a subclass supplies the presenter and the list view, and this class
 * connects pull-to-refresh and load-more gestures to that presenter. It also implements the
 * MallGoodsView callbacks the presenter uses to end those operations. initViews first runs the
 * base initViews, then installs the refresh and load handlers, the fade-in list animation and the
 * scroll listener. The bound views and getListView must therefore be available by that point.
 */
package com.zallalio.ayb.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.MallCateEntity;
import com.zallalio.ayb.presenter.MallGoodsBasePresenter;
import com.zallalio.ayb.view.MallGoodsView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreContainerBase;
import in.srain.cube.views.ptr.PtrAybFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class MallBaseGoodsFragment extends BaseFragment implements MallGoodsView {

    @Bind(R.id.layout_refresh)
    PtrAybFrameLayout refreshLayout;
    @Bind(R.id.layout_load)
    LoadMoreContainerBase loadLayout;

    /**
     * Category this page shows, set from outside through setCateEntity and left for subclasses to
     * read.
     */
    protected MallCateEntity cateEntity;

    public void setCateEntity(MallCateEntity entity) {
        this.cateEntity = entity;
    }

    protected abstract MallGoodsBasePresenter getPresenter();

    protected abstract AdapterView getListView();

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setupRefreshAndLoad();

        setupListAnimation();

        refreshLayout.setDeltaScroller(scrollListener);
    }

    /**
     * Receives the refresh layout's touch-down and scroll deltas, and both callbacks do nothing
     * here. The field is protected, so a subclass can replace it before initViews attaches it.
     */
    protected PtrAybFrameLayout.DeltaScroller scrollListener = new PtrAybFrameLayout.DeltaScroller() {
        @Override
        public void onTouchDown(float startY, float startX) {

        }

        @Override
        public void onDeltaScroll(float scrollY, float scrollX) {
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // The menu-visibility callback can arrive before a subclass has created its presenter, so
        // it is forwarded only when one exists.
        if (getPresenter() != null) {
            getPresenter().setMenuVisibility(menuVisible);
        }
    }

    private void setupRefreshAndLoad() {
        PtrHandler refreshHandler = new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down starts only when the list itself cannot scroll further up, that is,
                // when its first row sits at the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, getListView(), header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getPresenter()
                        .refresh();
            }
        };

        LoadMoreHandler loadMoreHandler = new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer container) {
                getPresenter()
                        .loadMore();
            }
        };

        // Keeps the refresh header showing for at least 1000 ms, even when the presenter answers
        // sooner.
        refreshLayout.setLoadingMinTime(1000);
        refreshLayout.setPtrHandler(refreshHandler);
        loadLayout.useDefaultFooter();
        loadLayout.setLoadMoreHandler(loadMoreHandler);
    }

    @Override
    public void setItemClickListener(int position, AdapterView.OnItemClickListener listener) {
        if (getListView() != null) {
            getListView().setOnItemClickListener(listener);
        }
    }

    @Override
    public void showRefreshLayout() {
        if (refreshLayout != null && refreshLayout.getVisibility() != View.VISIBLE) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideRefreshLayout() {
        if (refreshLayout != null) {
            // Ends the running refresh animation; the layout itself stays visible.
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void setLoadState(boolean loadFail, boolean hasMore) {
        loadLayout.loadMoreFinish(loadFail, hasMore);
    }

    private void setupListAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(getResources().getInteger(R.integer.config_vip_recharge_list_alpha_duration));

        // getFraction with a base and parent base of 1 returns the resource fraction unchanged.
        // The controller uses it as the delay between successive rows, as a fraction of the
        // animation duration, so rows fade from 0 to full opacity one after another.
        LayoutAnimationController controller = new LayoutAnimationController(animation, getResources().getFraction(R.fraction.config_vip_recharge_list_delay, 1, 1));
        getListView().setLayoutAnimation(controller);
    }

}

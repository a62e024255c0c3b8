/*
 * One page of goods for a single mall code, shown in a vertical RecyclerView with pull-to-refresh,
 * load-more at the bottom and a back-to-top button. newInstance stores the code in the arguments,
 * and initViews reads it back and hands it to a MallCatePagePresenter. That presenter loads the
 * data and calls back through GoodsModeView. A running scroll offset decides when the back-to-top
 * button appears. setUserVisibleHint combines visibility with the initialized flag to decide
 * whether a first-time refresh is due.
 */
package com.zallalio.ayb.view.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.MallCatePagePresenter;
import com.zallalio.ayb.presenter.adapter.mall.MallGoodsAdapter;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.view.GoodsModeView;
import com.zallalio.ayb.widget.SmoothScrolLinearLayoutManager;

import in.srain.cube.views.ptr.PtrAybFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class MallCatePageFragment extends BaseFragment implements GoodsModeView {

    private static final String MALL_CODE_KEY = "mall_code";

    private String mallCode = "";

    private boolean userVisible;
    /**
     * Becomes true in initViews; until then, setUserVisibleHint treats a visible call as the first
     * load.
     */
    private boolean initialized;

    private MallCatePagePresenter presenter;
    private boolean shouldRefresh;

    @Bind(R.id.layout_refresh)
    PtrAybFrameLayout layoutRefresh;
    @Bind(R.id.rv_mall_goods)
    RecyclerView rvMallGoods;
    @Bind(R.id.btn_top)
    ImageView btnTop;

    /**
     * Sum of all vertical scroll deltas since the last finished refresh, in pixels, used as the
     * distance from the top of the list.
     */
    private int scrollOffset = 0;
    /**
     * 700 dp converted to pixels once per instance; the back-to-top button shows only past this
     * offset.
     */
    private final int backTopThreshold = ScreenUtils.dpToPx(700.0F);
    private Context context2;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall_goods_mode;
    }

    public static MallCatePageFragment newInstance(String code){
        Bundle bundle = new Bundle();
        bundle.putString(MALL_CODE_KEY, code);

        MallCatePageFragment fragment = new MallCatePageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        context2 = rvMallGoods.getContext();
        initialized = true;
        btnTop.setVisibility(View.GONE);

        mallCode = getArguments().getString(MALL_CODE_KEY);
        presenter = new MallCatePagePresenter(getPresenterProvider(), this);
        presenter.setCode(mallCode);
        presenter.init(getActivity().getIntent());

        setupRefresh();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        SmoothScrolLinearLayoutManager layoutManager = new SmoothScrolLinearLayoutManager(getContext());
        layoutManager.setOrientation(SmoothScrolLinearLayoutManager.VERTICAL);
        layoutManager.setSlowScrollSpeed();

        rvMallGoods.setLayoutManager(layoutManager);
        rvMallGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Calls ImageLoader2.pause while the list is being dragged or is settling, and
                // resume once it is idle again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoader2.resume(rvMallGoods.getContext());
                } else {
                    ImageLoader2.pause(rvMallGoods.getContext());
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // At a density of 1 the threshold is 700 px. Scrolls of +400, +400 and -50 give
                // 750, so the button shows; a further -100 gives 650 and hides it again.
                scrollOffset += dy;
                updateBackTopVisibility(scrollOffset);
                super.onScrolled(rv, dx, dy);

                // scrolled down to the bottom of the list
                if(dy > 0 && !rv.canScrollVertically(1)){
                    presenter.loadMoreData();
                }
            }
        });

    }

    @Override
    public void setAdapter(MallGoodsAdapter adapter) {
        rvMallGoods.setAdapter(adapter);
    }

    public void setupRefresh() {
        layoutRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View childView, View headerView) {
                // Below API 14 the view's own scroll position is also checked. On every version,
                // refresh is allowed only when the list cannot scroll further up.
                if (Build.VERSION.SDK_INT < 14) {
                    return !ViewCompat.canScrollVertically(rvMallGoods, -1) && rvMallGoods.getScrollY() <= 0;
                } else {
                    return !ViewCompat.canScrollVertically(rvMallGoods, -1);
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                presenter.refreshData();
            }
        });
        layoutRefresh.setDurationToCloseHeader(500);
        // Horizontal drags do not start a pull-to-refresh.
        layoutRefresh.disableWhenHorizontalMove(true);
    }

    @Override
    public void finishRefresh() {
        if (layoutRefresh != null) {
            layoutRefresh.refreshComplete();
            // After a refresh the list counts again from the top, so the accumulated offset is
            // reset to match.
            scrollOffset = 0;
        }
    }

    private void updateBackTopVisibility(int offset) {
        if (offset > backTopThreshold) {
            btnTop.setVisibility(View.VISIBLE);
        } else {
            btnTop.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isShouldRefresh() {
        return shouldRefresh;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (presenter != null) {
            presenter.setUserVisibleHint(isVisibleToUser);
        }
        //滑动到这个页面时
        if (isVisibleToUser) {
            userVisible = true;
        }
        //fragment第一次加载时
        if (!initialized && userVisible) {
            // Trace: a visible call before initViews sets shouldRefresh to true and keeps
            // userVisible true. A visible call after initViews sets shouldRefresh to false and
            // resets userVisible. A hidden call after initViews does the same if userVisible is
            // still true from an earlier call.
            shouldRefresh = true;
        } else if (userVisible) {
            //fragment第二次加载时
            shouldRefresh = false;
            userVisible = false;
        }
    }

    @OnClick(R.id.btn_top)
    public void scrollTop() {
        rvMallGoods.smoothScrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rvMallGoods != null) {
            // Clears the images held for the list when its views are torn down; the null check
            // covers a view that was never bound.
            ImageLoader2.clear(rvMallGoods);
        }
    }

}

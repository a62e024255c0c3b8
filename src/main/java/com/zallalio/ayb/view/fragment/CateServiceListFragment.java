/*
 * Shows a pull-to-refresh list of services, used either from the home page or from a category
 * page. newInstance stores the origin flag and page code in the arguments. initViews reads them to
 * create a HomeServiceListPresenter or a CategoryServiceListPresenter, and only the category
 * presenter gets the page code. Pulling down asks the presenter for data. The presenter calls back
 * through setAdapter, stopRefresh to close the header, and autoRefresh, which posts a delayed task
 * that starts a refresh programmatically. Image requests are paused while the list scrolls and
 * resumed when it is idle.
 */
package com.zallalio.ayb.view.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ImageLoader2;
import com.zallalio.ayb.model.bean.ShareConfigEntity;
import com.zallalio.ayb.presenter.BServiceListPresenter;
import com.zallalio.ayb.presenter.CategoryServiceListPresenter;
import com.zallalio.ayb.presenter.HomeServiceListPresenter;
import com.zallalio.ayb.view.ServiceListView;
import com.zallalio.ayb.view.ServiceListView2;

import in.srain.cube.views.ptr.PtrAybFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.ref.WeakReference;

public class CateServiceListFragment extends BaseFragment implements ServiceListView, ServiceListView2 {
    /**
     * KEY_FROM_HOME picks the presenter type, and KEY_CODE carries the page code.
     */
    public static final String KEY_FROM_HOME = "fromHome";
    public static final String KEY_CODE = "code";
    public static final String KEY_SHOW_DIALOG = "showDialog"; //是否需要展示dialog

    @Bind(R.id.service_list)
    RecyclerView serviceListView;

    @Bind(R.id.ptr_layout)
    PtrAybFrameLayout ptrLayout;

    private BServiceListPresenter presenter;
    /**
     * Created in initViews, so autoRefresh does nothing before the view has been set up.
     */
    private AutoRefreshTask autoRefreshTask;
    private String pagerCode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cate_service_list;
    }

    /**
     * This overload does not put KEY_SHOW_DIALOG into the arguments.
     */
    public static CateServiceListFragment newInstance(String pagerCode, boolean isHome) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_FROM_HOME, isHome);
        args.putString(KEY_CODE, pagerCode);
        CateServiceListFragment fragment = new CateServiceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static CateServiceListFragment newInstance(String pagerCode, boolean isHome, boolean show) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_FROM_HOME, isHome);
        args.putString(KEY_CODE, pagerCode);
        args.putBoolean(KEY_SHOW_DIALOG, show);
        CateServiceListFragment fragment = new CateServiceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        try {
            // If this lookup throws, the stack trace is printed and pagerCode stays null.
            pagerCode = getArguments().getString(KEY_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        serviceListView.setLayoutManager(new LinearLayoutManager(getContext()));
        serviceListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any other state pauses image requests, dragging or settling alike, so images
                // load only after scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ImageLoader2.resumeRequests(serviceListView.getContext());
                } else {
                    ImageLoader2.pauseRequests(serviceListView.getContext());
                }
            }

        });
        //如果从首页进来的
        if (getArguments().getBoolean(KEY_FROM_HOME)) {
            presenter = new HomeServiceListPresenter(getPresenterProvider(), this);
            presenter.init(getActivity().getIntent());
        } else { //如果从分类页面进来的
            presenter = new CategoryServiceListPresenter(getPresenterProvider(), this);
            // The page code is given to the presenter before init is called.
            presenter.setPagerID(pagerCode);
            presenter.init(getActivity().getIntent());
        }

        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                boolean result;
                // Refresh is allowed only when the list cannot scroll further up, that is, when it
                // is at the top. For example, with the list scrolled down one row,
                // canScrollVertically(-1) is true and no pull starts. Before API 14 a non-positive
                // scrollY is also required; from API 14 on the presenter can block the pull
                // through isAllowRefresh.
                if (Build.VERSION.SDK_INT < 14) {
                    result = !ViewCompat.canScrollVertically(serviceListView, -1)
                            && serviceListView.getScrollY() <= 0;
                } else {
                    result = !ViewCompat.canScrollVertically(serviceListView, -1)
                            && presenter.isAllowRefresh();
                }
                return result;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The header stays open until the presenter calls stopRefresh, which calls
                // refreshComplete.
                presenter.requestData();
            }
        });

        // 关闭header的时间设置为500ms
        ptrLayout.setDurationToCloseHeader(500);
        // Only the layout is held, through a weak reference.
        autoRefreshTask = new AutoRefreshTask(ptrLayout);
        ptrLayout.disableWhenHorizontalMove(true);
    }

    @Override
    public void autoRefresh() {
        if (autoRefreshTask != null) {
            // Each call posts the task again with a 200 ms delay, so two calls close together run
            // the refresh twice.
            ptrLayout.postDelayed(autoRefreshTask, 200);
        }
    }

    /**
     * Static, so it keeps no reference to the fragment. The layout is held only weakly, so a
     * pending post keeps neither of them alive.
     */
    static class AutoRefreshTask implements Runnable {

        WeakReference<PtrFrameLayout> layoutRef;

        public AutoRefreshTask(PtrFrameLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void run() {
            // If the layout has been collected, the task does nothing.
            if (layoutRef != null && layoutRef.get() != null) {
                layoutRef.get().autoRefresh(true);
            }
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // When the list view is not bound, the call is ignored, and getAdapter keeps returning the
        // previous adapter.
        if (serviceListView != null) {
            this.adapter = adapter;
            serviceListView.setAdapter(adapter);
        }
    }

    private RecyclerView.Adapter adapter;

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void notifyDataChanged() {
        // Requires initViews to have run, because the presenter is created there.
        presenter.changeData();
    }

    public ShareConfigEntity getShareConfig() {
        return presenter.getShareInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists. In that case the presenter is still null,
        // and the hint is not forwarded.
        if (presenter != null) {
            presenter.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public void stopRefresh() {
        // The field is null after unbind, which makes a late call from the presenter a no-op.
        if (ptrLayout != null) {
            ptrLayout.refreshComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (serviceListView != null) {
            ImageLoader2.clear(serviceListView);
        }
    }
}

/*
 * Connects a pull-to-refresh list and a footer "more" button to a page's LoadListener: pulling
 * down calls onRefresh, and tapping the footer shows its loading status and then calls onLoadMore.
 * After each fetch the page must call onLoaded, which ends the refresh spinner, resets the button
 * and decides whether the footer stays. Of page, pageSize and total, only total is read here, and
 * the page keeps all three up to date.
 */
package com.zallalio.ayb.util;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zallalio.ayb.view.ListViewMoreButton;

/**
 * 分页列表：下拉刷新、点底部加载更多。页码和总数由页面维护，加载完调用 onLoaded。
 */
public class ListLoader implements PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {

    /**
     * 已加载的页，从 1 开始
     */
    public int page = 0;
    public int pageSize = 10;
    /**
     * 服务端的总条数
     */
    public long total = 0;

    private final PullToRefreshListView listView;
    private final Context context;
    private final LoadListener listener;
    private final ListViewMoreButton moreButton;
    /**
     * Tracks whether moreButton is attached as the list footer, so it is added or removed only
     * when its state actually changes.
     */
    private boolean footerAdded = false;

    public ListLoader(PullToRefreshListView listView, Context context, LoadListener listener,
                      ListViewMoreButton moreButton) {
        this.listView = listView;
        this.context = context;
        this.listener = listener;
        this.moreButton = moreButton;
        listView.setOnRefreshListener(this);
        moreButton.setOnClickListener(this);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        listener.onRefresh();
    }

    @Override
    public void onClick(View v) {
        moreButton.setStatus(ListViewMoreButton.STATUS_LOADING);
        listener.onLoadMore();
    }

    /**
     * loadedCount 是已有的条数，fetchCount 是这次取到的条数，失败时为 -1。
     * 还有没加载的就显示“加载更多”。
     */
    public void onLoaded(int loadedCount, int fetchCount) {
        listView.onRefreshComplete();
        moreButton.setStatus(ListViewMoreButton.STATUS_COMPLETE);
        // A failed fetch (-1) only shows a network toast, and the footer keeps its current state.
        if (fetchCount < 0) {
            ToastUtils.showNetworkError(context);
            return;
        }
        // Example: total 25, loadedCount 20 and fetchCount 10 keep the footer; with loadedCount
        // 25, or a fetch of 0 rows, the footer is removed.
        if (total > loadedCount && fetchCount > 0) {
            if (!footerAdded) {
                listView.getRefreshableView().addFooterView(moreButton);
                footerAdded = true;
            }
        } else if (footerAdded) {
            listView.getRefreshableView().removeFooterView(moreButton);
            footerAdded = false;
        }
    }

    public interface LoadListener {
        void onRefresh();

        void onLoadMore();
    }
}

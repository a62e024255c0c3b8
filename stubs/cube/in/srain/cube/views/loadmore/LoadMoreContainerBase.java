// Stand-in for cube-sdk's LoadMoreContainerBase: wraps a list, calls its handler at the list's end and shows the states in a footer.
package in.srain.cube.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class LoadMoreContainerBase extends LinearLayout implements LoadMoreContainer {

    private AbsListView listView;
    private View footerView;
    private LoadMoreUIHandler uiHandler;
    private LoadMoreHandler loadMoreHandler;
    private boolean loading = false;
    private boolean hasMore = false;
    private boolean loadError = false;

    private final Runnable autoLoad = new Runnable() {
        @Override
        public void run() {
            if (!loading && hasMore && !loadError) {
                performLoadMore();
            }
        }
    };

    public LoadMoreContainerBase(Context context) {
        super(context);
    }

    public LoadMoreContainerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findListView();
    }

    private AbsListView findListView() {
        if (listView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof AbsListView) {
                    listView = (AbsListView) getChildAt(i);
                    // Replaces any scroll listener the list had and offers no way to pass scroll
                    // events on, unlike cube-sdk's container, which forwards them to a listener
                    // set on it.
                    listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                        }

                        @Override
                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                            if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
                                removeCallbacks(autoLoad);
                                post(autoLoad);
                            }
                        }
                    });
                    break;
                }
            }
        }
        return listView;
    }

    /**
     * Puts the app's footer at the end of the list and lets it show the load-more states. A tap on
     * it retries after an error.
     */
    public void useDefaultFooter() {
        LoadMoreAybFooterView footer = new LoadMoreAybFooterView(getContext());
        setLoadMoreView(footer);
        setLoadMoreUIHandler(footer);
    }

    private void setLoadMoreView(View view) {
        AbsListView list = findListView();
        if (footerView != null || list == null) {
            return;
        }
        footerView = view;
        if (list instanceof ListView) {
            ((ListView) list).addFooterView(view, null, false);
        } else if (list instanceof GridViewWithHeaderAndFooter) {
            ((GridViewWithHeaderAndFooter) list).addFooterView(view);
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loading && (loadError || hasMore)) {
                    performLoadMore();
                }
            }
        });
    }

    private void setLoadMoreUIHandler(LoadMoreUIHandler handler) {
        this.uiHandler = handler;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        this.loadMoreHandler = handler;
        findListView();
    }

    private void performLoadMore() {
        loading = true;
        loadError = false;
        if (uiHandler != null) {
            uiHandler.onLoading(this);
        }
        if (loadMoreHandler != null) {
            loadMoreHandler.onLoadMore(this);
        }
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        this.loading = false;
        this.loadError = false;
        this.hasMore = hasMore;
        if (uiHandler != null) {
            uiHandler.onLoadFinish(this, emptyResult, hasMore);
        }
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        this.loading = false;
        this.loadError = true;
        if (uiHandler != null) {
            uiHandler.onLoadError(this, errorCode, errorMessage);
        }
    }
}

/*
 * Comment list contract: adapter, tab count select and update, header, error, empty and list
 * states, and the ends of refresh and load more, the latter told whether a next page exists.
 */
package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

/**
 * View of CommentListFragment, driven by CommentListPresenter.
 */
public interface CommentListView {

    void setAdapter(BaseAdapter adapter);

    void selectCommentTab(int count);

    void updateCommentTab(int count);

    void addCommentHeader();

    void showError(String error);

    void showEmptyMessage(String message);

    void showEmptyView();

    void showListView();

    void refreshComplete();

    void onLoadMoreComplete(boolean hasNext);
}

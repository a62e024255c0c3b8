package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

/**
 * View of HeroCommentActivity, driven by HeroCommentPresenter.
 */
public interface CommentView {

    void setCommentAdapter(BaseAdapter adapter);

    void showEmptyView();
}

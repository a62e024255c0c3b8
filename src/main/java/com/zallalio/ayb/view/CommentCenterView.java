package com.zallalio.ayb.view;

import android.support.v4.view.PagerAdapter;

/**
 * View of CommentCenterActivity, driven by CommentCenterPresenter.
 */
public interface CommentCenterView {

    void setPagerAdapter(PagerAdapter adapter);
}

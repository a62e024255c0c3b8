/*
 * The hero detail screen: one call fills the name, title, level, avatar, reason and resources, and
 * the presenter also sets the comment adapter and reports load results.
 */
package com.zallalio.ayb.view;

import android.widget.BaseAdapter;

import com.zallalio.ayb.model.bean.shell.HeroDetailShell;

import java.util.List;

/**
 * View of HeroDetailActivity, driven by HeroDetailPresenter.
 */
public interface HeroDetailView {

    void showHeroDetail(String name, String title, float level, String avatarUrl, String reason, List<HeroDetailShell.ResourcesEntity> resources);

    void setCommentAdapter(BaseAdapter adapter);

    void showLoadResult(boolean isEmpty, boolean isHasMore);

    void dispatchRouteIntents();
}

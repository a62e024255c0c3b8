/*
 * Shows the comment center as tabs over a pager. A CommentCenterPresenter built from the launch
 * intent supplies the adapter through setPagerAdapter, two public setters relabel the tabs with
 * counts, and the right title icon opens online service.
 */
package com.zallalio.ayb.view.activity.order;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.CommentCenterPresenter;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.view.CommentCenterView;
import com.zallalio.ayb.widget.MyViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class CommentCenterActivity extends BaseActivity implements CommentCenterView {

    @Bind(R.id.tabCommentStatus)
    SmartTabLayout tabCommentStatus;
    @Bind(R.id.viewpager)
    MyViewPager viewpager;
    CommentCenterPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_center;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("评价中心");
        setRightIconRes(R.drawable.ic_online_coment_serve_select);
        // The custom tab layout must be set before setViewPager creates the tabs, so it comes
        // before the presenter is created and can supply an adapter.
        tabCommentStatus.setCustomTabView(R.layout.custom_tab_text_14, R.id.tabText);
        presenter = new CommentCenterPresenter(getNavigator(), this);
        presenter.init(getIntent());
    }

    // 联系在线客服
    @Override
    public void onTitleRightIconClick(View v) {
        super.onTitleRightIconClick(v);
        getNavigator().startOnlineService();
    }

    @Override
    public void setPagerAdapter(PagerAdapter adapter) {
        viewpager.setAdapter(adapter);
        // The adapter goes on the pager first because setViewPager builds one tab per adapter
        // page.
        tabCommentStatus.setViewPager(viewpager);
    }

    public void setPendingCount(int count) {
        // Works only after setPagerAdapter has created the tabs. For example, a count of 3 sets
        // the first tab to 待评价(3).
        TextView txtTab = (TextView) tabCommentStatus.getTabAt(0);
        txtTab.setText(String.format("待评价(%s)", count));
    }

    public void setReviewedCount(int count) {
        TextView txtTab = (TextView) tabCommentStatus.getTabAt(1);
        txtTab.setText(String.format("已评价(%s)", count));
    }
}

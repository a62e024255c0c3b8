/*
 * Screen that lists comments. initData builds a HeroCommentPresenter from the launch Intent. The
 * presenter then gives the list its adapter through setCommentAdapter, or calls showEmptyView to
 * show an empty-state layout.
 */
package com.zallalio.ayb.view.activity.hero;

import android.os.Bundle;
import android.widget.BaseAdapter;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.HeroCommentPresenter;
import com.zallalio.ayb.view.CommentView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.MyListView;

public class HeroCommentActivity extends BaseActivity implements CommentView {
    private HeroCommentPresenter presenter;

    @Bind(R.id.lvComment)
    MyListView lvComment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hero_comment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_hero_comment);
        presenter = new HeroCommentPresenter(getPresenterHost(), this);
        // The presenter gets the Intent only after lvComment is bound, since it may set the
        // adapter or the empty view straight away.
        presenter.init(getIntent());
    }

    @Override
    public void setCommentAdapter(BaseAdapter adapter) {
        lvComment.setAdapter(adapter);
    }

    @Override
    public void showEmptyView() {
        // MyListView's setEmptyView takes a layout resource id here rather than a View.
        lvComment.setEmptyView(R.layout.item_empty_comment);
    }
}

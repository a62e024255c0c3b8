/*
 * Hero detail screen acting as the view for HeroDetailPresenter, which supplies the hero details
 * and pages of comments. initData sets up the load-more container and the header, hides the header
 * and disables submit, then creates the presenter. showHeroDetail later fills and attaches the
 * header and enables submit. Comment paging runs from the container's load-more callback to
 * presenter.loadMoreData and comes back through showLoadResult.
 */
package com.zallalio.ayb.view.activity.hero;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.shell.HeroDetailShell;
import com.zallalio.ayb.presenter.HeroDetailPresenter;
import com.zallalio.ayb.util.ScreenUtils;
import com.zallalio.ayb.view.HeroDetailView;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.MyListView;
import com.zallalio.ayb.widget.SubmitButton;
import com.zallalio.ayb.widget.hero.HeroDetailHeaderView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.List;

public class HeroDetailActivity extends BaseActivity implements HeroDetailView {

    @Bind(R.id.lv_load_more)
    LoadMoreListViewContainer lvLoadMore;
    @Bind(R.id.lvComment)
    MyListView lvComment;
    @Bind(R.id.submit)
    SubmitButton submit;
    HeroDetailHeaderView headerView;

    private HeroDetailPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hero_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_hero_detail);

        lvLoadMore.useDefaultFooter();
        // loadMoreHandler is declared at the end of the class, but as a field initializer it is
        // assigned at construction, so it is already set here.
        lvLoadMore.setLoadMoreHandler(loadMoreHandler);
        // The anonymous subclass lets the header's comment-load click reach the presenter, which
        // is assigned below before the header is ever shown.
        headerView = new HeroDetailHeaderView(this) {
            @Override
            public void onLoadCommentClick() {
                presenter.loadComment();
            }
        };

        // The header stays hidden and submit stays unclickable until showHeroDetail supplies data.
        headerView.setVisibility(View.GONE);
        submit.setClickable(false);

        presenter = new HeroDetailPresenter(getNavigator(), this);
        presenter.init(getIntent());
    }

    @Override
    public void showHeroDetail(String name, String title, float level, String avatarUrl,
                               String reason, List<HeroDetailShell.ResourcesEntity> resources) {
        headerView.updateHeader(name, title, level, avatarUrl, reason, resources);
        lvComment.addHeaderView(headerView);
        headerView.setVisibility(View.VISIBLE);
        submit.setClickable(true);
    }

    @Override
    public void setCommentAdapter(BaseAdapter adapter) {
        lvComment.setAdapter(adapter);
    }

    @Override
    public void showLoadResult(boolean isEmpty, boolean isHasMore) {
        // When no page remains, a centred footer with 15dp of vertical padding is appended,
        // showing one message when there are no comments and another when comments exist.
        if (!isHasMore) {
            TextView footerTv = new TextView(this);
            if (isEmpty) {
                footerTv.setText("暂无客户发表评价");
            } else {
                footerTv.setText("没有了~");
            }
            footerTv.setGravity(Gravity.CENTER);
            footerTv.setPadding(0, ScreenUtils.dp2px(15.0F), 0, ScreenUtils.dp2px(15.0F));
            footerTv.setBackgroundColor(Color.WHITE);
            lvComment.addFooterView(footerTv);
        }
        // Tells the container this page has finished, passing whether it was empty and whether
        // more can be requested.
        lvLoadMore.loadMoreFinish(isEmpty, isHasMore);
    }

    @Override
    public void dispatchRouteIntents() {
        headerView.hideLoadComment();
    }

    @OnClick(R.id.submit)
    public void submit() {
        presenter.submit();
    }

    /**
     * 加载更多的handler
     */
    private LoadMoreHandler loadMoreHandler = new LoadMoreHandler() {
        @Override
        public void onLoadMore(LoadMoreContainer container) {
            presenter.loadMoreData();
        }
    };
}

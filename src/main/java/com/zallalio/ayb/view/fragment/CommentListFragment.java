/*
 * Shows one tab of a comment list: a pull-to-refresh frame around a load-more list, with an
 * empty-state panel that replaces the list when there is nothing to show. initViews connects the
 * pull gesture to the presenter's refresh and reaching the list's end to its loadMore. It then
 * builds the presenter from the commentStatus argument and starts it with the host activity's
 * intent. After that the presenter drives the screen through the CommentListView calls below: it
 * supplies the adapter, switches between list and empty views, ends refresh and load-more states
 * and reports counts to the host activity.
 */
package com.zallalio.ayb.view.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.presenter.CommentListPresenter;
import com.zallalio.ayb.view.CommentListView;
import com.zallalio.ayb.view.activity.order.CommentCenterActivity;
import com.zallalio.ayb.widget.MyListView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrAybFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class CommentListFragment extends BaseFragment implements CommentListView {

    @Bind(R.id.loadMoreContainer)
    LoadMoreListViewContainer loadMoreContainer;
    @Bind(R.id.ptrFrameLayout)
    PtrAybFrameLayout ptrFrameLayout;
    @Bind(R.id.lvComment)
    MyListView lvComment;
    @Bind(R.id.tvNodata)
    TextView tvNodata;
    @Bind(R.id.rlNotData)
    RelativeLayout rlNotData;

    CommentListPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The refresh header stays for at least 1000 ms even when data comes back sooner.
        ptrFrameLayout.setLoadingMinTime(1000);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Tests lvComment rather than the content view passed in, so a pull starts a
                // refresh only when the list itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, lvComment, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.refresh();
            }
        });

        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                presenter.loadMore();
            }

        });
        // The fragment's arguments must exist, or getArguments() returns null and this line
        // throws; a missing commentStatus key makes getInt yield 0. The handlers above read
        // presenter only when they fire.
        presenter = new CommentListPresenter(getPresenterProvider(), this, getArguments().getInt("commentStatus"));
        presenter.init(getActivity().getIntent());
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        lvComment.setAdapter(adapter);
    }

    /**
     * Passes count to the host's setReviewedCount; the cast means any host other than a
     * CommentCenterActivity throws ClassCastException.
     */
    @Override
    public void selectCommentTab(int count) {
        ((CommentCenterActivity) getActivity()).setReviewedCount(count);
    }

    /**
     * Same cast as above, but here the count goes to setPendingCount.
     */
    @Override
    public void updateCommentTab(int count) {
        ((CommentCenterActivity) getActivity()).setPendingCount(count);
    }

    @Override
    public void addCommentHeader() {
        // Builds a centered gray note and adds it as the list's header, so the positions lvComment
        // reports count this header as position 0.
        TextView tv = new TextView(getActivity());
        tv.setText("您的评价是我们改进服务体验的宝贵财富，\n 请您在订单的评价截止时间内完成评价，谢谢您的支持 ：）");
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(ResourceUtils.getColor(R.color.theme_text_gray3));
        tv.setTextSize(11);
        // setPadding takes pixels, so the note sits 20 px below the list's top edge with no side
        // padding.
        tv.setPadding(0, 20, 0, 0);
        lvComment.addHeaderView(tv);
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showEmptyMessage(String message) {
        tvNodata.setText(message);
    }

    /**
     * showEmptyView and showListView are opposites: after either call exactly one of the list and
     * the empty panel is visible.
     */
    @Override
    public void showEmptyView() {
        lvComment.setVisibility(View.GONE);
        rlNotData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showListView() {
        lvComment.setVisibility(View.VISIBLE);
        rlNotData.setVisibility(View.GONE);
    }

    @Override
    public void refreshComplete() {
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void onLoadMoreComplete(boolean hasNext) {
        // The first argument false tells the container the load was not empty; hasNext decides
        // whether it keeps offering another page.
        loadMoreContainer.loadMoreFinish(false, hasNext);
    }

}

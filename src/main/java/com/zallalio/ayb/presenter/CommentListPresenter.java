/*
 * Drives one page of the comment list for the status passed in, fetching ten rows at a time from
 * CommentModel and feeding them into a CommentAdapter that the view displays. init, refresh,
 * loadMore and the OrderCommentEvent handler all go through getCommentList with a start offset.
 * The shared pullType field records which gesture started the request, so the result handler knows
 * whether to clear the list and which spinner to stop. Result handlers leave the view alone once
 * the display is no longer alive.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.CommentModel;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.bean.dto.CommentDto;
import com.zallalio.ayb.model.bean.event.OrderCommentEvent;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.CommentAdapter;
import com.zallalio.ayb.request.CommentListRequest;
import com.zallalio.ayb.view.CommentListView;

public class CommentListPresenter extends BasePresenter {

    /**
     * Status sent with every request; COMMENT_STATUS_DONE or COMMENT_STATUS_UNDONE also decides
     * which tab update and empty text are shown, and whether a header is added.
     */
    int status;
    /**
     * Set before each request and reset to NONE once it ends; NONE also covers the first load and
     * event reloads, which are handled like a refresh.
     */
    private PullType pullType = PullType.NONE;

    CommentModel commentModel;
    CommentListView mView;
    CommentAdapter commentAdapter;

    public CommentListPresenter(PresenterDisplay display, CommentListView commentListView, int status) {
        super(display);
        this.mView = commentListView;
        this.status = status;
        this.commentModel = new CommentModel();
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        registerEventBus();
        // The adapter must exist before getCommentList runs, because result handling and loadMore
        // read its count.
        commentAdapter = new CommentAdapter(status, display);
        mView.setAdapter(commentAdapter);
        getCommentList(0);
        if (status == CommentDto.COMMENT_STATUS_UNDONE) {
            mView.addCommentHeader();
        }
    }

    @Override
    public void destroy() {
        unregisterEventBus();
    }

    public void loadMore() {
        pullType = PullType.LOAD;
        // The offset is the number of rows already held, so with 20 comments loaded the request
        // asks for "20,10".
        getCommentList(commentAdapter.getCount());
    }

    public void refresh() {
        pullType = PullType.REFRESH;
        getCommentList(0);
    }


    /**
     * <p>获取评论列表</p>
     *
     * @param start 从start条开始请求
     */
    public void getCommentList(int start) {
        // The pager string is "start,count", so start 0 yields "0,10"; the callback may arrive
        // after the screen is gone, which is why both handlers check display.isAlive().
        commentModel.getCommentList(status, String.format("%s,10", start),
                new ModelCallbacks.ResultCallback() {
                    @Override
                    public void onSucceed(Object result) {
                        CommentListRequest.Response response = (CommentListRequest.Response) result;
                        handleCommentList(response);
                    }

                    @Override
                    public void onFailed(NetworkManager.ErrorInfo error) {
                        handleCommentListFailed();
                    }

                    @Override
                    public void onFailed(int code, String errorStr) {
                        handleCommentListFailed();
                    }
                });

    }


    private void handleCommentList(CommentListRequest.Response response) {
        if (display.isAlive()) {
            // NONE is included so the initial load and event reloads replace the list instead of
            // appending to it.
            if (pullType == PullType.REFRESH || pullType == PullType.NONE) {
                if (status == CommentDto.COMMENT_STATUS_DONE) {
                    mView.selectCommentTab(response.getTotalrows());
                    mView.showEmptyMessage(ResourceUtils.getString(R.string.text_error_comment_already));
                } else {
                    mView.updateCommentTab(response.getTotalrows());
                    mView.showEmptyMessage(ResourceUtils.getString(R.string.text_error_comment_no_have));
                }
                // 下拉刷新填充数据之前，清空原有数据
                commentAdapter.clearComments();
                mView.refreshComplete();
            }
            commentAdapter.addComments(response.getData());
            // More pages remain while the adapter holds fewer rows than the server total: 10 of 25
            // passes true, 25 of 25 passes false.
            mView.onLoadMoreComplete(commentAdapter.getCount() < response.getTotalrows());
            pullType = PullType.NONE;
            // Runs after the adapter is filled, so an empty result switches to the empty view.
            checkData();
        }
    }


    private void handleCommentListFailed() {
        if (display.isAlive()) {
            if (pullType == PullType.REFRESH) {
                mView.refreshComplete();
            } else if (pullType == PullType.LOAD) {
                // Passing true keeps load-more available so the user can retry.
                mView.onLoadMoreComplete(true);
            }
        }
        // Reset even when the display is dead, so a later request starts from a clean state.
        pullType = PullType.NONE;
    }


    private void checkData() {
        if (commentAdapter != null) {
            if (commentAdapter.getCount() == 0) {
                mView.showEmptyView();
            } else {
                mView.showListView();
            }
        }
    }


    @SuppressWarnings("unused")
    public void onEventMainThread(OrderCommentEvent event) {
        // Reloads from offset 0 with pullType as it stands; when it is NONE, the list is cleared
        // and refilled.
        getCommentList(0);
    }


    private enum PullType {REFRESH, LOAD, NONE}
}

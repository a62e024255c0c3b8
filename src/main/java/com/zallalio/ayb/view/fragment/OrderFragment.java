/*
 * Order list screen that serves as the view for an OrderPresenter. initViews connects the
 * pull-to-refresh and load-more handlers, then creates the presenter. Pulling down calls
 * presenter.refresh and reaching the list end calls presenter.loadMore; the presenter reports back
 * through refreshComplete, setLoadMoreResult and showLoadMoreMessage. showContent and showEmpty
 * switch between the list container and the empty view. The confirm dialog exists only after
 * initConfirmDialog, and show, hide and release do nothing before that.
 */
package com.zallalio.ayb.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.OrderPresenter;
import com.zallalio.ayb.view.OrderView;
import com.zallalio.ayb.widget.BottomPushPopupWindow;
import com.zallalio.ayb.widget.ConfirmDialog;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrAybFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Order list with pull-to-refresh and load-more.
 */
public class OrderFragment extends BaseFragment implements OrderView {

    @Bind(R.id.orderContainer)
    PtrAybFrameLayout orderContainer;
    @Bind(R.id.orderLoadMoreContaner)
    LoadMoreListViewContainer orderLoadMoreContainer;
    @Bind(R.id.lvOrder)
    ListView lvOrder;
    @Bind(R.id.emptyView)
    View emptyView;
    private OrderPresenter orderPresenter;
    private ConfirmDialog confirmDialog;

    @OnClick(R.id.intentLayout)
    public void gotoIntentionActivity(View view) {
        getNavigator().showIntention();
    }

    @Override
    public void onTabSelected() {
        getHostActivity().setTitle(R.string.title_fragment_order);
        getHostActivity().showTitleBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void onViewCreated(View view) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The refresh header stays up for at least 1000 ms, even when data comes back sooner.
        orderContainer.setLoadingMinTime(1000);
        orderContainer.setPtrHandler(ptrHandler);
        orderLoadMoreContainer.useDefaultFooter();
        orderLoadMoreContainer.setLoadMoreHandler(loadMoreHandler);
        // The handlers are field initializers, so they exist before they are registered here; the
        // presenter is created after them.
        orderPresenter = new OrderPresenter(getNavigator(), this);
        orderPresenter.init(getActivity().getIntent());
    }

    private PtrHandler ptrHandler = new PtrHandler() {

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // A pull starts a refresh only when lvOrder, not the content view passed in, is
            // scrolled to the top.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvOrder, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            orderPresenter.refresh();
        }
    };

    private LoadMoreHandler loadMoreHandler = new LoadMoreHandler() {
        @Override
        public void onLoadMore(LoadMoreContainer loadMoreView) {
            orderPresenter.loadMore();
        }
    };

    @Override
    public void refreshComplete() {
        orderContainer.refreshComplete();
    }

    @Override
    public void setLoadMoreResult(boolean complete, boolean errorResult) {
        orderLoadMoreContainer.loadMoreFinish(complete, errorResult);
    }

    @Override
    public void showLoadMoreMessage(String message) {
        orderLoadMoreContainer.loadMoreError(0, message);
    }

    @Override
    public void setListAdapter(BaseAdapter adapter) {
        lvOrder.setAdapter(adapter);
    }

    @Override
    public void showContent() {
        // Acts only on a state change, so repeated calls while the list is already visible leave
        // both views alone.
        if (orderLoadMoreContainer.getVisibility() != View.VISIBLE) {
            orderLoadMoreContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        // The mirror of showContent: it hides the list container only on the switch to the empty
        // state.
        if (emptyView.getVisibility() != View.VISIBLE) {
            orderLoadMoreContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void reload() {
        // Jumps back to the first row when the list has rows, then starts a refresh through
        // ptrHandler, which ends in presenter.refresh.
        if (lvOrder != null && lvOrder.getChildCount() > 0) {
            lvOrder.setSelection(0);
        }
        orderContainer.autoRefresh(false);
    }

    /**
     * Time of the last progress popup that was actually shown; createProgressDialog uses it to
     * throttle.
     */
    private long lastClickTime = 0;

    @Override
    public BottomPushPopupWindow createProgressDialog() {
        // A new popup is always built and returned, but it is shown only when more than 800 ms
        // have passed since the last one was shown. Example: calls at 0 ms and 500 ms return the
        // second popup unshown, and a call at 900 ms shows it. The first call always shows,
        // because lastClickTime starts at 0.
        BottomPushPopupWindow b = new BottomPushPopupWindow(getActivity());
        // only show again when the last request was more than 800 ms ago
        if (System.currentTimeMillis() - lastClickTime > 800) {
            lastClickTime = System.currentTimeMillis();
            b = b.show(getActivity());
        }
        return b;
    }

    @Override
    public void initConfirmDialog(ConfirmDialog.OnOkClickListener okClickListener) {
        // Each call replaces the stored dialog with a new one that uses the given OK listener.
        confirmDialog = new ConfirmDialog(getActivity(), okClickListener);
    }

    @Override
    public void showConfirmDialog(String title, String message) {
        if (confirmDialog != null) {
            confirmDialog.setContent(title, message);
            confirmDialog.show();
        }
    }

    @Override
    public void hideConfirmDialog() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public void releaseConfirmDialog() {
        if (confirmDialog != null) {
            // The listener is cleared before dismissing, so the dialog can no longer call back
            // into the presenter after release.
            confirmDialog.setOnOkClickListener(null);
            confirmDialog.dismiss();
        }
    }

}

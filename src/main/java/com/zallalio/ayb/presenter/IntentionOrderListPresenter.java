/*
 * Loads a logged-in user's orders page by page into the list adapter and switches between the list
 * and empty views. refresh and loadMore set pullType and the firstPos to lastPos range, then
 * getData asks IntentionOrderModel for that range. The shared listener reads pullType to decide
 * whether the result replaces or extends the adapter, pads each order's detail titles to equal
 * length, and resets pullType to NONE. resume schedules a delayed autoRefresh unless a load-more
 * is pending. Each path that finds the user logged out clears the list instead of requesting data.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;
import android.os.Handler;

import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.dto.IntentionOrderDto;
import com.zallalio.ayb.model.bean.shell.IntentionOrderShell;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.IntentionOrderModel;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.IntentionOrderAdapter;
import com.zallalio.ayb.view.IntentionOrderListView;

import java.util.List;

public class IntentionOrderListPresenter extends BasePresenter {

    protected IntentionOrderListView iIntentionOrderListView;
    protected IntentionOrderAdapter mOrderAdapter;
    protected IntentionOrderModel orderModel;

    /**
     * REFRESH and NONE make the next successful result replace the list, and LOAD makes it append;
     * each result or failure handled while the display is alive sets it back to NONE.
     */
    public enum PullType {REFRESH, LOAD, NONE}

    public final int PAGE_SIZE = 10;

    public PullType pullType = PullType.NONE;

    /**
     * The range for the next request starts as 0 to 10 and is recomputed by refresh and loadMore
     * before each request.
     */
    private int firstPos = 0;
    private int lastPos = firstPos + PAGE_SIZE;

    /**
     * On success, all work runs only while the display is alive; the failure handlers hide loading
     * first and do the rest only while alive.
     */
    private ModelCallbacks.ResultCallback listener = new ModelCallbacks.ResultCallback() {

        @Override
        public void onSucceed(Object obj) {
            handleOrderList((IntentionOrderShell) obj);
        }

        public void handleOrderList(IntentionOrderShell shell) {
            if (display.isAlive()) {
                display.hideLoading();
                iIntentionOrderListView.dispatchRouteIntents();
                List<IntentionOrderDto> orderList = shell.orderList;

                //控制字符串长度 进行左右对称
                for (IntentionOrderDto orderDto : orderList) {
                    List<IntentionOrderDto.DetailBean> detailList = orderDto.detail;
                    int detailSize = detailList.size();
                    // sort ends as the longest raw title length among this order's details, so an
                    // order with no details is left untouched.
                    int sort = 0;
                    for (int i = 0; i < detailSize; i++) {
                        sort = Math.max(sort, detailList.get(i).title.length());
                    }
                    // strLength is measured on the raw titles, before StringUtils.toFullWidth rewrites them.
                    // Any title still shorter is padded with full-width spaces, so a 2-character
                    // title next to a 4-character one gets two spaces.
                    int strLength = sort;
                    for (int i = 0; i < detailSize; i++) {
                        IntentionOrderDto.DetailBean bean = detailList.get(i);
                        bean.title = StringUtils.toFullWidth(bean.title);
                        if (bean.title.length() < strLength) {
                            bean.title = bean.title + getSpaceStr(strLength, bean.title.length());
                        }
                    }
                }
                // NONE is treated like REFRESH, so a result that arrives without a pull gesture
                // still replaces the whole list.
                if (pullType == PullType.REFRESH || pullType == PullType.NONE) {
                    mOrderAdapter.setOrders(orderList);
                    showListOrEmpty();
                } else if (pullType == PullType.LOAD) {
                    mOrderAdapter.addOrders(orderList);
                }
                pullType = PullType.NONE;
                // isEmpty looks only at the page just received, not at the adapter total, so a
                // load-more returning zero rows reports empty even while earlier rows are shown;
                // isMore is true only when bMore equals "1".
                boolean isEmpty = orderList.size() <= 0;
                boolean isMore = StringUtils.isEqual(shell.bMore, "1") ? true : false;// "1":还有更多数据
                iIntentionOrderListView.updateLoadMore(isEmpty, isMore);

            }
        }

        @Override
        public void onFailed(int code, String msg) {
            // On failure pullType is cleared so a later resume can refresh again, the message is
            // shown, showLoadMoreError gets an empty text, and the list versus empty choice is
            // made from what the adapter still holds.
            display.hideLoading();
            if (display.isAlive()) {
                pullType = PullType.NONE;
                iIntentionOrderListView.dispatchRouteIntents();
                display.showToast(msg);
                iIntentionOrderListView.showLoadMoreError("");
                showListOrEmpty();
            }
        }

        @Override
        public void onFailed(NetworkManager.ErrorInfo errorInfo) {
            // This is handled the same way as the code and message failure, taking the text from
            // the ErrorInfo.
            display.hideLoading();
            if (display.isAlive()) {
                pullType = PullType.NONE;
                iIntentionOrderListView.dispatchRouteIntents();
                display.showToast(errorInfo.message);
                iIntentionOrderListView.showLoadMoreError("");
                showListOrEmpty();
            }
        }
    };


    public IntentionOrderListPresenter(PresenterDisplay presenterDisplay, IntentionOrderListView orderListView) {
        super(presenterDisplay);
        this.iIntentionOrderListView = orderListView;
        this.orderModel = new IntentionOrderModel();
        // The adapter starts with no orders; rows arrive only through setOrders and addOrders in
        // the listener.
        mOrderAdapter = new IntentionOrderAdapter(null);
    }

    @Override
    public void init(Intent intent) {
        // This calls the same view method that showListOrEmpty uses when rows exist, before any
        // data has been loaded.
        iIntentionOrderListView.onServiceClick();
        iIntentionOrderListView.setListAdapter(mOrderAdapter);
        // A logged-out user is sent to the login screen and this screen finishes; no data is
        // requested here.
        if (!UserSession.isLogin()) {
            display.goLogin();
            display.finish();
        }
    }

    @Override
    public void resume() {
        super.resume();
        // While a load-more is pending, resume does not refresh, so the appended page is kept. The
        // list is only cleared when UserSession.isLogin() is false.
        if (PullType.LOAD == pullType) {
            if (!UserSession.isLogin()) {
                pullType = PullType.NONE;
                iIntentionOrderListView.dispatchRouteIntents();
                mOrderAdapter.setOrders(null);
            }
        } else {
            // The call is posted 300 ms later on a Handler bound to the calling thread's looper,
            // and autoRefresh checks isAlive again because the screen may have closed by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    autoRefresh();
                }
            }, 300);

        }
    }

    /**
     * 已登录时触发列表自动刷新，未登录时清空列表
     */
    private void autoRefresh() {
        if (display.isAlive()) {
            if (UserSession.isLogin()) {
                // When logged in, only resetAppInfo is called; this method starts no request
                // itself.
                iIntentionOrderListView.resetAppInfo();
            } else {
                pullType = PullType.NONE;
                iIntentionOrderListView.dispatchRouteIntents();
                mOrderAdapter.setOrders(null);
            }
        }
    }

    /**
     * 刷新的时候，数据重0开始
     */
    public void refresh() {
        pullType = PullType.REFRESH;
        // A refresh always asks for positions 0 to 10.
        firstPos = 0;
        lastPos = firstPos + PAGE_SIZE;
        getData();
    }

    /**
     * 加载更多是会会从上次的位置开始
     */
    public void loadMore() {
        pullType = PullType.LOAD;
        // Loading continues from the rows already shown: with 20 rows in the adapter, the next
        // request covers 20 to 30.
        firstPos = mOrderAdapter.getCount();
        lastPos = firstPos + PAGE_SIZE;
        getData();
    }

    private void getData() {
        // When the display is not alive nothing is requested, and pullType keeps the value set by
        // refresh or loadMore.
        if (display.isAlive()) {
            if (UserSession.isLogin()) {
                orderModel.loadOrders(firstPos, lastPos, listener);
            } else {
                // When logged out, the list is cleared without a request, matching the logged-out
                // branches in resume and autoRefresh.
                pullType = PullType.NONE;
                iIntentionOrderListView.dispatchRouteIntents();
                mOrderAdapter.setOrders(null);
            }
        }
    }

    private void showListOrEmpty() {
        // The check uses the adapter's total count, so after a failed load-more the rows already
        // shown keep the list view.
        if (mOrderAdapter.getCount() > 0) { // 如果有数据
            iIntentionOrderListView.onServiceClick();
        } else { // 如果没有数据，进入空页面
            iIntentionOrderListView.onShopCartClick();
        }
    }

    /**
     * 用全角空格把较短的标题补齐到最大长度
     */

    private String getSpaceStr(int maxSize, int showSize) {
        // The loop appends maxSize minus showSize full-width spaces, so (6, 3) gives three, and it
        // returns an empty string when showSize is already at least maxSize.
        StringBuilder builder = new StringBuilder();
        for (int i = showSize; i < maxSize; i++) {
            builder.append('　');
        }
        return builder.toString();
    }

}

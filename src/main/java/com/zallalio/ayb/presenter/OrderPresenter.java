/*
 * Drives an order list screen: it pages orders from OrderModel into OrderAdapter, sends the
 * adapter's pay, comment, cancel and receive actions to the display or the model, and reports the
 * results back through the view. The pullType field carries the kind of request in flight from
 * refresh or loadMore to the list callbacks. Those callbacks use it to choose between replacing
 * and appending, then reset it to NONE. lastID and startPos are set just before getData builds the
 * paging parameter. init must run before resume or pause, because it creates the timer and wires
 * the listeners; destroy clears the four model listeners.
 */
package com.zallalio.ayb.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.AppCache;
import com.zallalio.ayb.util.StringUtils;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.PayCountdownManager;
import com.zallalio.ayb.model.OrderModel;
import com.zallalio.ayb.model.bean.dto.CancelDto;
import com.zallalio.ayb.model.bean.dto.OrderDto;
import com.zallalio.ayb.model.bean.event.BaseOrderEvent;
import com.zallalio.ayb.model.bean.event.BaseUserEvent;
import com.zallalio.ayb.model.bean.shell.OrderShell;
import com.zallalio.ayb.moudle.OrderTimer;
import com.zallalio.ayb.presenter.adapter.order.OrderAdapter;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.OrderView;
import com.zallalio.ayb.widget.BottomPushPopupWindow;
import com.zallalio.ayb.widget.ConfirmDialog;

import java.util.List;

/**
 * @Description 订单列表基类, 提供刷新/加载更多,打电话,取消订单等功能
 */
public class OrderPresenter extends BasePresenter implements OrderModel.OrderListListener,
        OrderModel.OrderCancelConfirmListener, OrderModel.OrderCancelCallback, OrderModel.OrderReceiveListener,
        OrderTimer.TimerListener, OrderAdapter.OrderItemClickListener, OrderAdapter.OrderPayListener, OrderAdapter.OrderActionListener,
        ConfirmDialog.OnOkClickListener,
        BottomPushPopupWindow.PopupCancelListener {

    protected OrderAdapter orderAdapter;
    protected OrderModel orderModel;
    protected OrderView orderView;

    protected OrderTimer orderTimer;
    /**
     * The order chosen in cancel, kept so onCancleOrderClicked can send its id and flow type once
     * a reason has been picked.
     */
    private OrderDto cancelOrder;
    private BottomPushPopupWindow bottomPushPopupWindow;

    public enum PullType {
        REFRESH, LOAD, NONE;
    }

    // 下拉上拉更新的方式
    public PullType pullType = PullType.NONE;

    // 列表显示参数
    public String lastID = "";
    /**
     * Each request asks for this many orders, beginning at startPos.
     */
    public final int PAGE_SIZE = 10;
    public int startPos;


    /**
     * Only creates the model and adapter; no listener is attached until init runs.
     */
    public OrderPresenter(PresenterDisplay display, OrderView orderView) {
        super(display);
        this.orderView = orderView;
        orderModel = new OrderModel();
        orderAdapter = new OrderAdapter(display,display.getContext());
    }

    @Override
    public void init(Intent data) {

        // Registering here lets BaseUserEvent and BaseOrderEvent trigger autoRefresh through the
        // onEventMainThread handlers.
        registerEventBus();

        // The timer reports back through heartbeat, which redraws the list.
        orderTimer = new OrderTimer(this);

        orderModel.setOrderCancelCallback(this);
        orderModel.setOrderListListener(this);
        orderModel.setOrderCancelConfirmListener(this);
        orderModel.setOrderReceiveListener(this);

        orderAdapter.setOnPayListener(this);
        orderAdapter.setOnActionListener(this);
        orderAdapter.setOnItemClickListener(this);

        orderView.initConfirmDialog(this);
        orderView.showContent();
        orderView.setListAdapter(orderAdapter);

        // A logged-out user sees the empty state at once; the delayed autoRefresh from resume
        // shows it again.
        if (!UserSession.isLogin()) {
            orderView.showEmpty();
            display.showToast("您还没有登录");
        }
    }

    @Override
    public void resume() {
        // While a load-more is in flight, the auto refresh is skipped so the appended page is not
        // thrown away, and the list is cleared only if the user has logged out. Any other state
        // schedules autoRefresh 300 ms later.
        if (PullType.LOAD == pullType) {
            if (!UserSession.isLogin()) {
                pullType = PullType.NONE;
                orderView.refreshComplete();
                orderAdapter.setData(null);
            }
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    autoRefresh();
                }
            }, 300);
        }
    }

    @Override
    public void pause() {
        // The heartbeat stops while the screen is hidden and restarts only after the next
        // successful list load.
        orderTimer.pause();
    }


    @Override
    public void destroy() {
        unregisterEventBus();
        orderTimer.cancel();

        orderView.releaseConfirmDialog();

        orderModel.setOrderCancelCallback(null);
        orderModel.setOrderListListener(null);
        orderModel.setOrderCancelConfirmListener(null);
        orderModel.setOrderReceiveListener(null);
    }

    private void autoRefresh() {
        // Callbacks that arrive after the screen has stopped being active do nothing.
        if (!display.isActive()) {
            return;
        }
        if (UserSession.isLogin()) {
            refresh();
        } else {
            pullType = PullType.NONE;
            orderView.refreshComplete();
            orderAdapter.setData(null);
            orderView.showEmpty();
        }
    }

    public void refresh() {
        // Empty lastID and startPos 0 ask for the first page again.
        pullType = PullType.REFRESH;
        lastID = "";
        startPos = 0;
        getData();
    }

    public void loadMore() {
        pullType = PullType.LOAD;
        // Continues from the adapter's last order. With 20 orders shown, startPos is 20 and the
        // request covers positions 20 to 29.
        lastID = orderAdapter.getLastOrderId();
        startPos = orderAdapter.getCount();

        getData();
    }


    private void getData() {
        if (!display.isActive()) {
            return;
        }
        if (UserSession.isLogin()) {

            //请求订单列表的时候暂停订单定时器
            orderTimer.pause();

            StringBuffer pageParam = new StringBuffer();

            // Produces "startPos,PAGE_SIZE", e.g. "0,10" on refresh and "10,10" after the first
            // page.
            pageParam.append(startPos).append(",").append(PAGE_SIZE);

            orderModel.getOrderList(lastID, pageParam.toString());
        } else {
            pullType = PullType.NONE;
            orderView.refreshComplete();
            orderAdapter.setData(null);
        }
    }

    @Override
    public void onGetOrderListSucceed(List<OrderShell> orders, boolean hasMore) {
        orderView.refreshComplete();

        // Hands each page to PayCountdownManager; the unfinished-order check below reads that
        // state.
        PayCountdownManager.getInstance().setOrders(orders);

        // NONE also replaces the data, so a response that arrives after pullType was reset still
        // lands.
        if (pullType == PullType.REFRESH || pullType == PullType.NONE) {
            orderAdapter.setData(orders);
            showListOrEmpty();
        } else if (pullType == PullType.LOAD) {
            orderAdapter.appendData(orders);
        }

        pullType = PullType.NONE;

        // Refers to this page only, not to the whole list.
        boolean isEmpty = orders.size() <= 0;

        orderView.setLoadMoreResult(isEmpty, hasMore);

        //只有基类本身(非子类)在有未完成订单时启动定时器
        if (getClass().equals(OrderPresenter.class)) {
            if (PayCountdownManager.getInstance().hasUnfinishedOrders()) {
                orderTimer.start();
            }
        }
    }

    @Override
    public void onGetOrderListFailed(String msg) {
        pullType = PullType.NONE;
        orderView.refreshComplete();
        display.showToast(msg);
        // Clears the load-more footer text.
        orderView.showLoadMoreMessage("");
        showListOrEmpty();

    }

    /**
     * 直接根据列表有无订单决定list/empty显示
     * */
    private void showListOrEmpty() {
        // Uses the adapter count, so a failed load-more leaves an already filled list visible.
        if (orderAdapter.getCount() > 0) {
            orderView.showContent();
        } else {
            orderView.showEmpty();
        }
    }


    @Override
    public void onHeroBenefitClick(final String url, String title) {
        // The dialog's OK button comes back as onOkClick, because init registered this presenter
        // through initConfirmDialog.
        orderView.showConfirmDialog(url, title);
    }

    @Override
    public void onOkClick() {
        orderView.hideConfirmDialog();
    }

    @Override
    public void onItemClicked(String orderId) {
        display.showOrderDetail(orderId);
    }


    @Override
    public void callService() {
        if (AppCache.isServiceOpen()) {
            display.showCallServiceDialog();
        } else {
            display.showCallServiceHint();
        }
    }

    @Override
    public void prepay(final OrderShell shell) {
        display.showPrepay(shell.order.getId(), shell.order.getScode());
    }

    @Override
    public void pay(final OrderShell shell) {
        display.showPay(shell.order.getId(), shell.order.getScode());
    }

    @Override
    public void comment(final OrderShell shell) {
        display.showComment(shell);
    }

    @Override
    public void cancel(final OrderShell shell) {

        // Loading stays up until onOrderCancelConfirmSucceed or onOrderCancelConfirmFailed.
        cancelOrder = shell.order;
        display.showLoading();

        orderModel.requestCancelConfirm(cancelOrder);
    }

    @Override
    public void received(final OrderShell shell) {
        OrderDto order = shell.order;
        // Flow types other than the two below leave the hint empty.
        String orderHint = "";
        if (StringUtils.equals(order.getFlowType(), "AYB_DIANSHANG")) {
            orderHint = "您确定收到商品了吗";
        } else if (StringUtils.equals(order.getFlowType(), "AYB_XIHU")) {
            orderHint = "您确定收到物品了吗";
        }
        display.showConfirmDialog("提示", orderHint, "确定", "取消", true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                display.showLoading();
                // The outcome arrives through OrderReceivedConfirmSucceed or
                // OrderReceivedConfirmFailed, which hide the loading.
                orderModel.confirmReceived(shell.order);
            }
        }, null);
    }

    @Override
    public void onOrderCancelConfirmSucceed(CancelDto cancelDto) {
        display.hideLoading();

        final String yesText = display.getString(R.string.yes), noText = display.getString(R.string.no);

        // A null result is replaced with a fresh CancelDto so the reads below have an object to
        // call.
        if (cancelDto == null) {
            cancelDto = new CancelDto();
        }

        // 不带对话框询问
        final List<String> reasons = cancelDto.getCancelReasons();
        // When isbConfirm is false, the reasons popup opens directly with false. Otherwise the tip
        // dialog comes first and the popup opens with true. That flag returns as showConfirmDialog
        // in onCancleOrderClicked.
        if (!cancelDto.isbConfirm()) {
            bottomPushPopupWindow = orderView.createProgressDialog();
            bottomPushPopupWindow.popupView.setData(reasons);
            bottomPushPopupWindow.show(OrderPresenter.this, false);
        } else {

            String tip = cancelDto.getTip();
            display.showConfirmDialog("取消订单", tip, yesText, noText, true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    bottomPushPopupWindow = orderView.createProgressDialog();
                    bottomPushPopupWindow.popupView.setData(reasons);
                    bottomPushPopupWindow.show(OrderPresenter.this, true);
                }

            }, null);
        }
    }


    @Override
    public void onCancleOrderClicked(String reason, boolean showConfirmDialog) {
        // With true, the display's cancel dialog takes over. With false, the cancel goes straight
        // to the model, passing null as the third argument.
        if (showConfirmDialog) {
            display.showCancelDialog(cancelOrder.getId(), cancelOrder.getFlowType(), reason);
        } else {
            display.showLoading();
            orderModel.confirmCancel(cancelOrder.getId(), reason, null);
        }
    }

    @Override
    public void onOrderCancelConfirmFailed(String msg) {
        display.showToast(msg);
        display.hideLoading();
    }


    @Override
    public void onOrderCancelSucceed(OrderDto dto) {
        display.hideLoading();
    }

    @Override
    public void onOrderCancelFailed(String msg) {
        display.showToast(msg);
        display.hideLoading();
    }


    /*
     * 以下是订单确认收货Listener
     * */

    @Override
    public void OrderReceivedConfirmSucceed() {
        display.hideLoading();
    }

    @Override
    public void OrderReceivedConfirmFailed(String msg) {
        display.showToast(msg);
        display.hideLoading();
    }

    /**
     * 打开历史订单页面, 未登录时打开登录页
     */
    public void showOrderHistoryActivity() {
        if (UserSession.isLogin()) {
            display.openOrderHistory();
        } else {
            display.showLoginPage();
        }
    }

    @Override
    public void heartbeat() {
        // Posted through the display so the adapter redraw runs there rather than on the thread
        // the timer calls from.
        display.post(new Runnable() {
            @Override
            public void run() {
                orderAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Any user or order event reloads the list, subject to the active and login checks in
     * autoRefresh.
     */
    public void onEventMainThread(BaseUserEvent event) {
        autoRefresh();
    }

    public void onEventMainThread(BaseOrderEvent event) {
        autoRefresh();
    }

    protected boolean hasIntentionEntrance() {
        return true;
    }
}

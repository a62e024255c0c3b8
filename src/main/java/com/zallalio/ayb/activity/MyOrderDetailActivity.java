/*
 * Shows one order's detail, fetched from "/orders/<id>" using either a numeric "orderid" extra or
 * the id of an Order passed as "order". When the detail arrives, showOrder sets the title and
 * right button from its status and fills infoLayout with a layout driven by OrderCommitHelper or
 * OrderStatusHelper. Taps inside those layouts come back to onClick and lead to payment,
 * evaluation, calls, sharing or cancelling. Result codes from those screens are handled in
 * onActivityResult, which may update the shown order, reload it, pass a code up to the caller, or
 * finish. The summary, detail and id are saved and restored, so a recreated screen can redraw
 * without waiting for the network.
 */
package com.zallalio.ayb.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zallalio.ayb.App;
import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.R;
import com.zallalio.ayb.bean.Aunty;
import com.zallalio.ayb.bean.Order;
import com.zallalio.ayb.bean.Push;
import com.zallalio.ayb.helper.OrderCommitHelper;
import com.zallalio.ayb.helper.OrderStatusHelper;
import com.zallalio.ayb.network.ApiCallback;
import com.zallalio.ayb.http.ApiResult;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.util.ActionUtil;
import com.zallalio.ayb.util.ActivityUtils;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.util.ShareUtils;
import com.zallalio.ayb.view.OrderMenuPopup;
import com.umeng.analytics.MobclickAgent;

import roboguice.inject.InjectExtra;

@SuppressLint("ResourceAsColor")
public class MyOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The order handed in by the caller; it is null when only an id was given.
     */
    private Order orderSummary;

    /**
     * When 1, the screen sets result 1101 as soon as its views are set up.
     */
    @InjectExtra(optional = true, value = "isBack")
    private int isBack = 0;

    @InjectExtra(optional = true, value = "push")
    private boolean fromPush = false;

    /**
     * The full order from the server. It stays null until the first successful load or restore,
     * and the code that reads it either checks for null or runs after a load.
     */
    private Order orderDetail;

    /**
     * -1 when no "orderid" extra was passed.
     */
    private long orderId;

    protected LayoutInflater inflater;

    private LinearLayout infoLayout;

    /**
     * Created only when the assigned flow is shown; onActivityResult uses it to tell whether that
     * flow is on screen.
     */
    private OrderStatusHelper statusView;

    RelativeLayout container;

    private OrderMenuPopup popup;

    /**
     * Prefers the summary's id and falls back to the orderId field. loadOrder uses the opposite
     * preference, so with an "orderid" of 42 and a summary id of 7, the request goes to
     * "/orders/42" while this returns 7.
     */
    public long getOrderId() {
        if (orderSummary != null) {
            return orderSummary.orderId;
        }

        return orderId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_my_order_detail);
    }

    @Override
    protected void initViews() {
        setTitleText("订单详情");
        initTitleBar();

        orderSummary = (Order) getIntent().getSerializableExtra("order");
        // -1 is the default when the extra is absent, and loadOrder treats that as no id.
        orderId = getIntent().getLongExtra("orderid", -1);

        inflater = LayoutInflater.from(this);
        infoLayout = (LinearLayout) findViewById(R.id.order_info_layout);

        if (isBack == 1) {
            setResult(1101);
        }

        // The request goes out first; the summary gives a title at once, and showOrder replaces it
        // once the detail arrives.
        loadOrder();
        if (orderSummary != null) {
            setTitleByStatus(orderSummary);
        }

        // This is set after the isBack result, so with both flags set the caller receives 9950.
        if (fromPush) {
            this.setResult(9950);
        }
    }

    /**
     * The cancel label appears only when the detail is loaded, its status is none of the seven
     * listed, and no rating exists. In every other case the right button is hidden.
     */
    private void updateCancelButton() {
        if (orderDetail != null && !"wait_comment".equals(orderDetail.statusConst)
                && !"completed".equals(orderDetail.statusConst)
                && !"canceled".equals(orderDetail.statusConst)
                && !"online_payment".equals(orderDetail.statusConst)
                && !"service_started".equals(orderDetail.statusConst)
                && !"washed".equals(orderDetail.statusConst)
                && !"washing".equals(orderDetail.statusConst)
                && !hasCommented()) {
            setRightButtonText("取消订单");

            if (hasCommented()) {
                // 有评价
                getRightButton().setVisibility(View.GONE);
            }
        } else {
            getRightButton().setVisibility(View.GONE);
        }
    }

    /**
     * True when the order itself, or any of its aunties, has a star rating above zero; a null
     * aunties list counts as no aunty rating. It expects orderDetail to be non-null.
     */
    private boolean hasCommented() {
        boolean _hasCommented = false;
        if (orderDetail.aunties != null) {
            for (int i = 0; i < orderDetail.aunties.size(); i++) {
                if (orderDetail.aunties.get(i).getCommentStar() > 0) {
                    _hasCommented = true;
                    break;
                }
            }
        }

        if (orderDetail.commentStar > 0) {
            _hasCommented = true;
        }

        return _hasCommented;
    }

    @Override
    protected void showActionMenu() {
        super.showActionMenu();
        // A "new" order goes straight to the cancel confirmation. Any other status, or no detail
        // yet, opens the order menu popup at the bottom centre.
        if (orderDetail != null && "new".equals(orderDetail.statusConst)) {
            confirmCancel(orderDetail);
        } else {
            popup = new OrderMenuPopup(this, this);
            popup.showAtLocation(getAnchorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }

    private void showOrder(final Order order) {
        // Earlier views are cleared first, so each reload or restore replaces the content instead
        // of stacking. Canceled orders get the cancelled layout, "new" orders the commit flow, and
        // every other status the assigned flow.
        infoLayout.removeAllViews();
        updateCancelButton();
        setTitleByStatus(order);
        if ("canceled".equals(order.statusConst)) {
            showCancelledOrder(order);
        } else {
            showOrderStatus(order);
        }
    }

    private void showCancelledOrder(final Order order) {
        View view = inflater.inflate(R.layout.order_item_cancle_layout, null);
        new OrderCommitHelper(this, view, order, this);
        addContextView(view);
    }

    private void showOrderStatus(final Order order) {
        if ("new".equals(order.statusConst)) {
            showCommitFlow(order);
        } else {
            showAssignedFlow(order);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the id, summary and detail; when a detail was saved, it is drawn straight away
        // from the saved copy.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getLong("orderId");
            if (savedInstanceState.containsKey("orderSummary")) {
                orderSummary = (Order) savedInstanceState.get("orderSummary");
            }

            if (savedInstanceState.containsKey("order")) {
                orderDetail = (Order) savedInstanceState.get("order");

                if (orderDetail != null) {
                    showOrder(orderDetail);
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The id is always saved, but the orders are saved only when present, which is why the
        // restore checks containsKey.
        super.onSaveInstanceState(outState);
        if (orderSummary != null) {
            outState.putSerializable("orderSummary", orderSummary);
        }
        if (orderDetail != null) {
            outState.putSerializable("order", orderDetail);
        }
        outState.putLong("orderId", orderId);
    }

    /**
     * Maps each known status to a title; an unknown status leaves the current title as it is.
     * Several statuses share a title, for example "assigned", "washing" and "service_started".
     */
    private void setTitleByStatus(Order order) {
        if (order != null) {
            if ("new".equals(order.statusConst)) {
                setTitleText("待受理");
            } else if ("assigned".equals(order.statusConst) || "washing".equals(order.statusConst)) {
                setTitleText("坐等服务");
            } else if ("reminded".equals(order.statusConst)) {
                setTitleText("服务提醒");
            } else if ("service_started".equals(order.statusConst)) {
                setTitleText("坐等服务");
            } else if ("washed".equals(order.statusConst) || "online_payment".equals(order.statusConst)) {
                setTitleText("支付与评价");
            } else if ("wait_comment".equals(order.statusConst)) {
                setTitleText("支付与评价");
            } else if ("completed".equals(order.statusConst)) {
                setTitleText("我的订单");
            } else if ("canceled".equals(order.statusConst)) {
                setTitleText("服务已取消");
            }
        }
    }

    private void showCommitFlow(final Order order) {
        View view = inflater.inflate(R.layout.order_flow_status_commit, null);
        addContextView(view);
        new OrderCommitHelper(this, view, order, this);

    }

    private void showAssignedFlow(final Order order) {
        View view = inflater.inflate(R.layout.order_flow_status_assigned_new, null);

        addContextView(view);

        // Marks the order as paid for the status helper when its status is "online_payment",
        // "wait_comment" or "completed"; "washed" counts as not paid.
        boolean isPaied = "online_payment".equals(order.statusConst)
                || "wait_comment".equals(order.statusConst) || "completed".equals(order.statusConst);
        statusView = new OrderStatusHelper(this, view, order, this, isPaied);
    }

    final void bindContainerClick(final Order order) {
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addStatusView(order);
            }
        });
    }

    final void addStatusView(final Order order) {
        final View view = inflater.inflate(R.layout.order_flow_status_commit, null);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -2);

        view.setAnimation(AnimationUtils.loadAnimation(this, R.anim.grow_from_top_y));
        OrderCommitHelper helper = new OrderCommitHelper(this, view, order, this);
        helper.setExpanded(true);

        container.addView(view, lp);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeView(view);
                bindContainerClick(order);
            }
        });

    }

    /**
     * Sends nothing when there is neither a summary nor a non-negative id. On success
     * onOrderLoaded parses and draws the order, and a failed call leaves the current view as it
     * is.
     */
    private void loadOrder() {
        if (orderSummary != null || orderId >= 0) {
            String url = orderId > -1 ? String.format("/orders/%s",
                    orderId) : String
                    .format("/orders/%s",
                            orderSummary.orderId);

            HttpClient.get(MyOrderDetailActivity.this, url, null,
                    null, new ApiCallback(MyOrderDetailActivity.this) {
                        @Override
                        public void onSuccess(ApiResult result) {
                            super.onSuccess(result);
                            onOrderLoaded(result);
                        }
                    });
        }
    }

    protected void onOrderLoaded(ApiResult result) {
        // A response that isn't successful, or that parses to null, leaves orderDetail and the
        // view unchanged.
        if (result.isSuccess()) {
            orderDetail = JsonParser.parseOrder(result.getData());
            if (orderDetail != null) {
                showOrder(orderDetail);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.pay:
                openPay(orderDetail);
                break;
            case R.id.call:
                ActionUtil.callHotline(MyOrderDetailActivity.this);
                break;
            case R.id.evaluate_order:
                // Request code 100 is passed for the evaluate screen, but onActivityResult below
                // looks only at result codes.
                ActivityUtils.startEvaluate(MyOrderDetailActivity.this, orderDetail, 100);
                break;
            case R.id.call_aunty:
                Aunty aunty = (Aunty) v.getTag();
                // A call button without an aunty tag places no call.
                if (aunty != null) {
                    ActionUtil.callPhone(MyOrderDetailActivity.this, aunty.getPhone());
                }
                break;
            case R.id.call_service_btn:
                handleServiceCall(orderDetail);
                break;
            case R.id.share_btn:
                ShareUtils.share(MyOrderDetailActivity.this);
                break;
            case R.id.pay_btn:
                openPayDetail();
                break;

            default:

                break;
        }
    }

    private void openPayDetail() {
        Intent intent = new Intent(this,
                MyOrderDetailPayActivity.class);
        intent.putExtra("order", orderDetail);
        startActivityForResult(intent, 0);
    }

    private void handleServiceCall(Order orderDetail) {

        if (orderDetail != null) {

            // The order's action is checked before its status, so an order with action "cancel"
            // asks to cancel even when it is completed. Completed orders share the text stored
            // under "share_text", falling back to the bundled string when that is null or empty;
            // all others contact service.
            if ("cancel".equals(orderDetail.action)) {
                confirmCancel(orderDetail);
            } else if ("completed".equals(orderDetail.statusConst)) {
                String shareText = PrefsHelper.getString(MyOrderDetailActivity.this, "share_text");

                if (shareText == null || "".equals(shareText)) {
                    shareText = MyOrderDetailActivity.this.getString(R.string.share_text);
                }

                ShareUtils.shareText(MyOrderDetailActivity.this, shareText, null);
            } else {
                ActionUtil.contactService(MyOrderDetailActivity.this);
            }
        }

    }


    private void openPay(Order mOrder) {
        Intent intent = new Intent(this, PayOrderActivity.class);
        intent.putExtra("order", mOrder);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Switches on the result code only.
        switch (resultCode) {
            // 1101 is passed up to the caller and this screen closes.
            case 1101:
                setResult(1101);
                this.finish();
                break;
            // 2000 is passed up and the order is fetched again.
            case 2000:
                setResult(2000);
                loadOrder();
                break;
            case 5501: {
                // Applies only while the assigned flow is on screen. If the returned extras hold
                // an "order", that order replaces the detail, the status view redraws with it and
                // the right button hides. Otherwise the missing data is reported and the order is
                // fetched again.
                if (statusView != null) {
                    setResult(5501);
                    Bundle bundle = null;
                    if (data != null) {
                        bundle = data.getExtras();
                    }

                    if (bundle == null || !bundle.containsKey("order")) {
                        reportPayError(bundle);
                        loadOrder();
                    } else {
                        orderDetail = (Order) bundle.getSerializable("order");
                        statusView.setOrder(orderDetail);
                        statusView.refresh();
                        getRightButton().setVisibility(View.GONE);
                    }
                }
            }
            // falls through to the 9921 handling
            case 9921: {
                // Gives the caller 5501 as well. When the extras hold an "order", the status view
                // receives it without a refresh call; when they don't, the gap is reported and the
                // order is fetched again.
                if (statusView != null) {
                    setResult(5501);
                    Bundle bundle = null;
                    if (data != null) {
                        bundle = data.getExtras();
                    }

                    if (bundle == null || !bundle.containsKey("order")) {
                        reportPayError(bundle);
                        loadOrder();
                    } else {
                        orderDetail = (Order) bundle.getSerializable("order");
                        statusView.setOrder(orderDetail);
                        getRightButton().setVisibility(View.GONE);
                    }
                }
                break;
            }
            // 9950 closes this screen.
            case 9950:
                this.finish();
                break;
        }
    }


    /**
     * Builds a message saying whether the detail, the summary and the bundle were present, and
     * whether the bundle held "order". It appends HttpClient.requestInfo and sends the result
     * through the Umeng error report. Any exception raised while doing this is printed and
     * swallowed, so result handling carries on.
     */
    private void reportPayError(final Bundle bundle) {
        try {
            String detailMessage = orderDetail != null
                    ? " orderDetail is not null; " : " orderDetail is null; ";

            String summaryMessage = orderSummary != null
                    ? " orderSummary is not null; " : " orderSummary is null; ";

            String bundleMessage = bundle != null
                    ? "bundle is not null; " : " bundle is null; ";

            if (bundle != null) {
                if (bundle.containsKey("order")) {
                    bundleMessage += "bundle contain key; ";
                } else {
                    bundleMessage += " bundle not contain key; ";
                }
            }

            String errorTitle = "Pay success (onActivityResult error) "
                    + detailMessage + summaryMessage
                    + bundleMessage
                    + HttpClient.requestInfo;

            MobclickAgent.reportError(this, errorTitle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void confirmCancel(final Order order) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("您确定取消订单吗？");
        builder.setTitle("家政通");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                cancelOrder(order);

            }
        });
        // Only the positive button acts; this one just closes the dialog.
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * On success the order tab is told and the screen closes.
     */
    final void cancelOrder(final Order order) {
        String path = String.format("/orders/%s/cancel", order.orderId);
        HttpClient.post(this, path, null, null, new ApiCallback(this) {

            @Override
            public void onSuccess(ApiResult result) {
                super.onSuccess(result);
                // When the server reports failure, the screen stays open and nothing is broadcast.
                if (result.isSuccess()) {
                    sendOrderChangeBroadcast();
                    finish();
                }
            }
        });
    }

    /**
     * Sends the same action as the history list, through the application context.
     */
    final void sendOrderChangeBroadcast() {
        Intent intent = new Intent("com.zallalio.ayb.orderchange");
        App.getContext().sendBroadcast(intent);
    }

    /**
     * Every push reloads this order after the base handling, whatever its act, and the stored push
     * extras are then cleared.
     */
    @Override
    public void onPush(Context ctx, Push push) {
        super.onPush(ctx, push);
        loadOrder();
        App.setPushExtras(null);
    }

    public void addContextView(View view) {
        // Both dimensions are -1, which is MATCH_PARENT, so each added view fills infoLayout's
        // width and height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
        infoLayout.addView(view, lp);
    }
}

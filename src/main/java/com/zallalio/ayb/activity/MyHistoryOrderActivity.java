/*
 * Shows the signed-in user's past orders in a pull-to-refresh list, fetched from the server in
 * pages of 40 with the "history" type. loadOrders sends the request and, on success,
 * handleOrderResponse replaces or extends the shared orders list that the adapter reads.
 * updateFooterState then picks between the empty-state layout, a tappable "load more" footer, or
 * no footer. Taps inside rows reach onClick through view tags, and each order status maps to an
 * action such as cancel, pay, contact service, share or open detail. Child screen results, pushes
 * and cancels feed back by reloading and by republishing a result intent that carries the
 * evaluation count and the order source.
 */
package com.zallalio.ayb.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zallalio.ayb.App;
import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.R;
import com.zallalio.ayb.adapter.OrderListAdapter;
import com.zallalio.ayb.bean.Aunty;
import com.zallalio.ayb.bean.Employee;
import com.zallalio.ayb.bean.Order;
import com.zallalio.ayb.bean.Push;
import com.zallalio.ayb.network.ApiCallback;
import com.zallalio.ayb.http.ApiResult;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.util.ActionUtil;
import com.zallalio.ayb.util.JsonParser;
import com.zallalio.ayb.util.ShareUtils;
import com.zallalio.ayb.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MyHistoryOrderActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Result code handed to the caller each time setResultWithCounts runs, together with the
     * extras it packs.
     */
    public final static int RESULT_ORDER_UPDATED = 1000;
    PullToRefreshListView listView;
    /**
     * The adapter is given this same list instance, so the list is changed in place with clear and
     * addAll, followed by notifyDataSetChanged, and is never reassigned.
     */
    List<Order> orders = new ArrayList<Order>();
    private OrderListAdapter adapter;

    private final int pageSize = 40;

    /**
     * -1 means no page has been loaded yet. loadOrders builds the offset from the next page and
     * keeps that page once the response arrives, so a refresh gives page 0 and offset 0. Each
     * later load-more adds 40: page 1 is offset 40,
     * page 2 is offset 80.
     */
    int page = -1;

    /**
     * Total reported by the server. It stays -1 until the first response, and while it is -1
     * updateFooterState leaves the layout untouched.
     */
    private long totalCount = -1;

    /**
     * Counts evaluation results returned by child screens during this visit; it goes back to the
     * caller through setResultWithCounts.
     */
    private long overEvaluateCount = 0;

    /**
     * Set to 1 when an act 1 push updates this screen, and returned under "myOrderFromIntentCode".
     */
    private int orderSource = 0; // 1 push

    TextView moreText;

    ProgressBar progressBar;


    protected LayoutInflater inflater;
    private View headView;
    private View footerView;
    private View noDataLayout;
    private Button gotoReserveButton;
    private TextView hintText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_my_order_v2);
    }

    @Override
    protected void initViews() {
        initTitleBar();
        setTitleText("历史订单");
        inflater = LayoutInflater.from(this);
        headView = inflater.inflate(R.layout.my_order_head, null);
        hintText = (TextView) headView.findViewById(R.id.hint);
        footerView = inflater.inflate(R.layout.listview_footer_bottom, null);
        progressBar = (ProgressBar) footerView.findViewById(R.id.progressBar2);
        moreText = (TextView) footerView.findViewById(R.id.more_orders);
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        noDataLayout = findViewById(R.id.no_data_layout);
        gotoReserveButton = (Button) findViewById(R.id.goto_reserve);
        gotoReserveButton.setOnClickListener(this);
        // The footer starts hidden and is attached once here; updateFooterState later shows it,
        // and addFooter and removeFooter attach or detach it.
        footerView.setVisibility(View.GONE);
        listView.getRefreshableView().addFooterView(footerView);
        // The activity is passed as the click listener, so buttons inside rows route to onClick
        // below.
        adapter = new OrderListAdapter(this, orders, this);
        listView.setAdapter(adapter);

        // Resets the stored "order_status_change" value to zero whenever this screen sets up its
        // views.
        PrefsHelper.putLong(MyHistoryOrderActivity.this,
                "order_status_change", 0L);

        // Sets a default result at once, so leaving without any change still returns
        // RESULT_ORDER_UPDATED with zero counts.
        setResultWithCounts();

        listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadOrders(true);
            }
        });

        // The first load is a refresh, so it asks for page 0 and clears the list before filling
        // it.
        loadOrders(true);
    }

    @Override
    protected void reload() {
        super.reload();
        // Reloads from page 0 after the base class's own reload handling.
        loadOrders(true);
    }

    protected void openOrderDetail(Order order) {
        Intent intent = new Intent(this, MyOrderDetailActivity.class);
        intent.putExtra("order", order);
        // Request code 0 is used for every child screen here; onActivityResult switches on the
        // result code alone.
        startActivityForResult(intent, 0);
    }


    private void loadOrders(final boolean refresh) {
        // A refresh always asks for page 0, and a load-more asks for one past the last page that
        // succeeded. Because page changes only in onSuccess, a failed load-more leaves it as it
        // was, and the next tap requests the same offset again.
        final int nextPage = refresh ? 0 : page + 1;

        int offset = nextPage * pageSize;
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        // The type goes in the query params, while offset and limit are written into the path
        // string.
        params.put("type", "history");
        String uri = String.format("/orders?offset=%s&limit=%s", String.valueOf(offset),
                String.valueOf(pageSize));

        HttpClient.get(MyHistoryOrderActivity.this, uri, null, params,
                new ApiCallback(MyHistoryOrderActivity.this) {
                    @Override
                    public void onSuccess(ApiResult result) {
                        super.onSuccess(result);
                        // The page number is committed only after a response arrives, so page
                        // stays in step with what the list holds.
                        page = nextPage;
                        handleOrderResponse(result, refresh);
                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        super.onFailure(error, content);
                        // Ends the pull-to-refresh spinner on failure too; the list content stays
                        // as it was.
                        listView.onRefreshComplete();
                    }
                });

    }

    /**
     * Total and orders are both parsed from the same response data. On refresh the list is cleared
     * first, so page 0 replaces the old rows; on load-more the new batch is appended after the
     * existing ones.
     */
    private void handleOrderResponse(ApiResult result, boolean refresh) {
        totalCount = JsonParser.parseTotalCount(result.getData());

        List<Order> _orders = JsonParser.parseOrders(result.getData());

        if (refresh) {
            orders.clear();
        }

        orders.addAll(_orders);
        adapter.notifyDataSetChanged();

        // Receives the batch just loaded, so an empty batch stops the footer from offering more
        // pages even when the total says more exist.
        updateFooterState(_orders);
        listView.onRefreshComplete();

    }

    final void updateFooter() {
        moreText.setText(R.string.click_more_ayi);

        if (orders.size() > 0) {
            footerView.setVisibility(View.VISIBLE);
            moreText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * With a known total of 0, the list is swapped for the empty-state layout. The footer offers
     * "load more" only when the total exceeds the count loaded so far and the response is not
     * empty. For example, a total of 100 with 40 loaded shows the footer. Any other case removes
     * and hides it.
     */
    private void updateFooterState(List<Order> _orders) {
        // Restores the footer label, since a footer tap hid it in favour of the progress bar.
        moreText.setText(R.string.click_more_ayi);

        if (totalCount != -1) {
            listView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            if (totalCount == 0) {
                listView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                removeFooter();
            } else if (totalCount > orders.size()
                    && _orders.size() != 0) {
                if (totalCount > 0
                        && orders.size() < totalCount) {
                    addFooter();
                    footerView.setVisibility(View.VISIBLE);
                    moreText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    // Arms the footer so a tap fetches the next page.
                    setLoadMoreEnabled(true);
                }
            } else {
                removeFooter();
                footerView.setVisibility(View.GONE);
            }
        }
    }

    private void addFooter() {
        // Attaches the footer only while the inner ListView reports at most one footer view;
        // removeFooter uses the opposite test, more than one, before detaching.
        if (listView.getRefreshableView().getFooterViewsCount() <= 1) {
            listView.getRefreshableView().addFooterView(footerView);
        }
    }

    private void removeFooter() {
        if (listView.getRefreshableView().getFooterViewsCount() > 1) {
            listView.getRefreshableView().removeFooterView(footerView);
        }
    }

    private void setLoadMoreEnabled(boolean enabled) {
        // When enabled, a footer tap swaps the label for the progress bar and starts a load-more.
        // Passing false clears the listener, so taps do nothing.
        if (enabled) {
            footerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreText.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    loadOrders(false);
                }
            });
        } else {
            footerView.setOnClickListener(null);
        }
    }


    @Override
    public void onClick(View v) {

        // Views built by the adapter carry their data in tags, and each case casts the tag to the
        // type that view stores.
        switch (v.getId()) {
            case R.id.goto_reserve:
                openReserve();
                break;
            case R.id.pay:
                Order order = (Order) v.getTag();
                openPayPage(order);
                break;
            case R.id.order_item_employee:
            case R.id.aunty_info_layout:
                // Employee views hold two tags: the order under the
                // R.layout.float_order_aunty_item key and the aunty in the default tag. For any
                // order not yet "completed", call_order 1 is added to the employee screen's
                // intent.
                Order myOrder = (Order) v.getTag(R.layout.float_order_aunty_item);
                Employee employee = ((Aunty) v.getTag()).getEmployee();
                Intent intent = new Intent(MyHistoryOrderActivity.this,
                        EmployeeDetailActivity.class);
                intent.putExtra("employee", employee);
                if (!"completed".equals(myOrder.statusConst)) {
                    intent.putExtra("call_order", 1);
                }
                startActivityForResult(intent, 0);
                break;
            case R.id.call_aunty:
                Aunty aunty = (Aunty) v.getTag();
                // A call button without an aunty tag places no call.
                if (aunty != null) {
                    ActionUtil.callPhone(MyHistoryOrderActivity.this, aunty.getPhone());
                }
                break;
            case R.id.float_order_item:
                Order mOrder = (Order) v.getTag(R.id.float_order_item);
                // Tapping a canceled order does not open its detail page.
                if (!"canceled".equals(mOrder.statusConst)) {
                    openOrderDetailPage(mOrder);
                }
                break;
            case R.id.order_operte:
                Order torder = (Order) v.getTag();
                handleOrderAction(torder);
                break;
            default:

                break;

        }
    }

    protected void openOrderDetailPage(Order mOrder) {
        Intent intent = new Intent(this, MyOrderDetailActivity.class);
        intent.putExtra("order", mOrder);
        startActivityForResult(intent, 0);
    }

    private void openReserve() {
        Intent intent = new Intent(MyHistoryOrderActivity.this,
                ReserveUnifyActivity.class);
        Bundle bundle = new Bundle();
        // Passes the app's current city to the booking screen in a bundle.
        bundle.putString("city", App.getCity());
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }


    /**
     * Picks the action from statusConst. "new" asks to cancel, "assigned" or "washing" contacts
     * service, "online_payment" or "washed" opens payment, and "completed" shares. "wait_comment"
     * and any other status open the detail page. A null order is ignored.
     */
    private void handleOrderAction(Order order) {
        if (order != null) {
            if ("new".equals(order.statusConst)) {
                confirmCancelOrder(order);
            } else if ("assigned".equals(order.statusConst)
                    || "washing".equals(order.statusConst)) {
                ActionUtil.contactService(MyHistoryOrderActivity.this);
            } else if ("online_payment".equals(order.statusConst)
                    || "washed".equals(order.statusConst)) {
                openPayPage(order);
            } else if ("wait_comment".equals(order.statusConst)) {
                openOrderDetail(order);
            } else if ("completed".equals(order.statusConst)) {
                ShareUtils.share(MyHistoryOrderActivity.this);
            } else {
                openOrderDetail(order);
            }
        }
    }

    private void openPayPage(Order order) {
        Intent intent = new Intent(this, PayOrderActivity.class);
        intent.putExtra("order", order);
        startActivityForResult(intent, 0);
    }

    private void confirmCancelOrder(final Order order) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定取消订单吗？");
        builder.setTitle("家政通");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelOrder(order);
            }
        });
        // Only the confirm button acts; this one just closes the dialog.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void cancelOrder(final Order order) {
        String path = String.format("/orders/%s/cancel", order.orderId);
        HttpClient.post(this, path, null, null, new ApiCallback(
                this) {

            @Override
            public void onSuccess(ApiResult result) {
                super.onSuccess(result);
                // The order-change broadcast goes out only when the server reports success, but
                // the list reloads on any response that reaches onSuccess, so it shows the
                // server's current state.
                if (result.isSuccess()) {
                    sendOrderChangeBroadcast();
                }
                refreshOrders();
            }
        });
    }

    /**
     * Sent through the application context with action "com.zallalio.ayb.orderchange", the same
     * action the detail screen sends after a cancel.
     */
    final void sendOrderChangeBroadcast() {
        Intent intent = new Intent("com.zallalio.ayb.orderchange");
        App.getContext().sendBroadcast(intent);
    }

    private void sendLoginMessageBroadcast() {
        Intent intent = new Intent("com.zallalio.ayb.login.message");
        App.getContext().sendBroadcast(intent);
    }

    final void refreshOrders() {
        loadOrders(true);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Switches on the result code only, so a code means the same thing whichever child screen
        // returned it.
        switch (resultCode) {
            // 1101 is passed up to this screen's caller and this screen closes, so the code
            // travels back down the stack.
            case 1101:
                setResult(1101);
                finish();
                break;
            case 2000:
                // 2000, like 9921 below, reloads the list from page 0.
                loadOrders(true);
                break;
            case 8001:
                listView.setRefreshing(false);
                break;
            // These two codes each add one to overEvaluateCount and republish the result, so the
            // caller's count tracks every evaluation returned. The returned intent has to carry
            // extras here, because getExtras is dereferenced.
            case 8002:
            case 10001:
                overEvaluateCount++;
                Order lastOrder = (Order) data.getExtras()
                        .getSerializable("order");

                stopRefreshing();
                setResultWithCounts();
                break;
            // Same handling as the pair above: one more evaluation counted and the result
            // republished.
            case 8003:
            case 10002:
                overEvaluateCount++;
                Order lastOrder2 = (Order) data.getExtras()
                        .getSerializable("order");

                stopRefreshing();
                setResultWithCounts();
                break;
            case 9921:
                loadOrders(true);
                break;
        }

    }

    private void notifyOrderStatusChange() {
        PrefsHelper.putLong(MyHistoryOrderActivity.this,
                "order_status_change", 0L);
    }

    /**
     * Builds a fresh intent on each call, so the most recent call decides what the caller
     * receives.
     */
    private void setResultWithCounts() {
        Intent intent = new Intent();
        intent.putExtra("overEvaluateCount", overEvaluateCount);
        intent.putExtra("myOrderFromIntentCode",
                orderSource);

        setResult(RESULT_ORDER_UPDATED, intent);
    }

    private void stopRefreshing() {
        listView.onRefreshComplete();
    }


    private void showEvaluateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.app_name));
        builder.setMessage("感谢您的评价，好阿姨要分享给大家哦：)");
        builder.setPositiveButton("告诉朋友",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ShareUtils.share(MyHistoryOrderActivity.this);
                    }
                });
        builder.setNegativeButton("下次再说",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.create().show();
    }


    @Override
    public void onPush(final Context ctx, Push push) {
        // This screen handles only act 1. It marks the order source as push, republishes the
        // result, shows the push text, reloads from page 0 and clears the stored push extras; any
        // other act goes to the base class.
        if (push.act == 1) { // update status (loadOrder)
            orderSource = 1;
            setResultWithCounts();
            ToastUtils.show(this, push.description);
            loadOrders(true);
            App.setPushExtras(null);
        } else {
            super.onPush(ctx, push);
        }
    }
}

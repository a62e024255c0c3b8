/*
 * Orders tab that shows the logged-in user's in-progress orders, or a login button when nobody is
 * logged in. refreshViews decides from App's current user whether to request current orders or
 * clear the list. It runs at setup, when the tab is shown again and whenever the host
 * SubjectActivity reports a change in user status. Order rows and their operate buttons call back
 * into this fragment's onClick, which opens the detail screen from the host activity with request
 * code 0.
 */
package com.zallalio.ayb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zallalio.ayb.App;
import com.zallalio.ayb.R;
import com.zallalio.ayb.activity.LoginActivity;
import com.zallalio.ayb.activity.MyHistoryOrderActivity;
import com.zallalio.ayb.activity.MyOrderDetailActivity;
import com.zallalio.ayb.activity.SubjectActivity;
import com.zallalio.ayb.activity.listener.UserStatusListener;
import com.zallalio.ayb.adapter.OrderListAdapter;
import com.zallalio.ayb.bean.Order;
import com.zallalio.ayb.bean.UserStatus;
import com.zallalio.ayb.http.ApiResult;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.network.ApiCallback;
import com.zallalio.ayb.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单：进行中的订单，底部进历史订单。未登录时只有登录按钮。
 */
public class MyOrderFragment extends BaseFragment implements View.OnClickListener, UserStatusListener {

    private TextView hintView;
    private ListView listView;
    private Button historyButton;
    private Button loginButton;
    private OrderListAdapter adapter;
    /**
     * Cleared and refilled in place; the adapter is notified after each change.
     */
    private final List<Order> orders = new ArrayList<Order>();

    /*------------------------------公用方法------------------------------*/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        hintView = new TextView(getActivity());
        hintView.setPadding(30, 30, 30, 30);
        layout.addView(hintView);
        loginButton = new Button(getActivity());
        loginButton.setText("登录");
        layout.addView(loginButton);
        listView = new ListView(getActivity());
        layout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        historyButton = new Button(getActivity());
        historyButton.setText("历史订单");
        layout.addView(historyButton);
        // Assigning rootView makes BaseFragment skip reflective injection of these code-built
        // views.
        rootView = layout;
        return layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The fragment is given to the adapter as the click listener for order rows and their
        // buttons.
        adapter = new OrderListAdapter(getActivity(), orders, this);
        listView.setAdapter(adapter);
        // This runs before initListeners attaches the button listeners; it only sets visibility
        // and text, and may start a request.
        refreshViews();
        // 登录、下单、订单变化后刷新用户状态时一起刷新订单
        ((SubjectActivity) getActivity()).addUserStatusListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((SubjectActivity) getActivity()).removeUserStatusListener(this);
    }

    @Override
    public void onUserStatus(UserStatus userStatus) {
        // The status callback can arrive while the fragment is detached, and in that case it does
        // nothing.
        if (isAdded()) {
            refreshViews();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        loginButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshViews();
        }
    }

    /**
     * 登录状态变化后重新显示，已登录时拉取订单
     */
    @Override
    public void refreshViews() {
        super.refreshViews();
        boolean login = App.getUser() != null;
        loginButton.setVisibility(login ? View.GONE : View.VISIBLE);
        historyButton.setVisibility(login ? View.VISIBLE : View.GONE);
        // When logged in, the login button is hidden and the history button is shown.
        if (login) {
            loadOrders();
        } else {
            // After logout the orders already shown are cleared, so the previous session's orders
            // do not stay on screen.
            orders.clear();
            adapter.notifyDataSetChanged();
            hintView.setText("登录后查看您的订单");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == loginButton) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else if (v == historyButton) {
            // Started from the activity rather than the fragment, so the result goes to the
            // activity's onActivityResult and not to this fragment's.
            getActivity().startActivityForResult(new Intent(getActivity(), MyHistoryOrderActivity.class), 0);
        } else if (v.getId() == R.id.float_order_item) {
            // Rows carry their order in a tag keyed by the row id, while the operate button
            // carries it as its plain tag.
            openOrder((Order) v.getTag(R.id.float_order_item));
        } else if (v.getId() == R.id.order_operte) {
            openOrder((Order) v.getTag());
        }
    }

    /*------------------------------内部逻辑------------------------------*/

    private void openOrder(Order order) {
        Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
        intent.putExtra("order", order);
        getActivity().startActivityForResult(intent, 0);
    }

    private void loadOrders() {
        RequestParams params = new RequestParams();
        params.put("type", "current");
        HttpClient.get(getActivity(), "/orders", null, params, new ApiCallback(null) {
            @Override
            public void onSuccess(ApiResult result) {
                // The reply can arrive after the fragment is detached; returning avoids touching
                // its views.
                if (!isAdded()) {
                    return;
                }
                // The list is replaced completely on each load, and the hint switches to the
                // no-orders text when the list is empty.
                orders.clear();
                orders.addAll(JsonParser.parseOrders(result.getData()));
                adapter.notifyDataSetChanged();
                hintView.setText(orders.isEmpty() ? "您没有进行中的订单" : "进行中的订单");
            }
        });
    }
}

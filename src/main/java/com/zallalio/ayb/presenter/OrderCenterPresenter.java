/*
 * Builds the order center's tab pager of order states. init registers for events and reads the
 * starting tab from the Intent. A logged-out user is sent to login instead, and the LoginEvent
 * handler builds the tabs once login happens. Login, logout and home events arrive only between
 * init and destroy, which unregisters them. Logout and home events both close the page.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.OrderStatusMapper;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.OrderStateEntity;
import com.zallalio.ayb.model.bean.event.HomeEvent;
import com.zallalio.ayb.model.bean.event.LoginEvent;
import com.zallalio.ayb.model.bean.event.LogoutEvent;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.order.OrderListAdapter2;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.view.OrderCenterView;

import java.util.ArrayList;
import java.util.List;

public class OrderCenterPresenter extends BasePresenter {

    private OrderCenterView mView;
    private OrderListAdapter2 pagerAdapter;

    /**
     * Starting tab from the "index" extra, or 0 when absent. It is applied again every time the
     * tabs are rebuilt after login.
     */
    private int index;

    public OrderCenterPresenter(PresenterDisplay display, OrderCenterView mView) {
        super(display);
        this.mView = mView;
    }

    @Override
    public void init(Intent intent) {
        registerEventBus();

        index = intent.getIntExtra("index", 0);
        if (!UserSession.isLogin()) {
            getDisplay().goLogin();
        } else {
            setPagerFragments();
        }
    }

    private void setPagerFragments() {
        // The adapter is created once and then reused. A later call, such as a LoginEvent after
        // init already built the tabs, only resets its data.
        if (pagerAdapter == null) {
            pagerAdapter = new OrderListAdapter2(mView.dispatchRouteIntents());
        }
        pagerAdapter.setData(getOrderTabsData(), null);
        mView.setPagerAdapter(pagerAdapter);
        mView.setCurrentPage(index);
    }

    public void showChatActivity() {
        display.openChat();
    }

    private List<OrderStateEntity> getOrderTabsData() {
        List<OrderStateEntity> orderStateTabs = new ArrayList<>();
        // Six tabs in a fixed order, and the Intent's index selects among them, so 0 is the first
        // tab added here and 5 the last.
        orderStateTabs.add(getOrderStateEntity(ResourceUtils.getString(R.string.order_state_code_all), OrderStatusMapper.ALL));
        orderStateTabs.add(getOrderStateEntity(ResourceUtils.getString(R.string.order_state_code_pay), "10"));
        orderStateTabs.add(getOrderStateEntity(ResourceUtils.getString(R.string.order_state_wait_svc), "20"));
        orderStateTabs.add(getOrderStateEntity(ResourceUtils.getString(R.string.order_state_svc_ing), "40"));
        orderStateTabs.add(getOrderStateEntity(ResourceUtils.getString(R.string.order_state_complete), "90"));
        orderStateTabs.add(getOrderStateEntity(ResourceUtils.getString(R.string.order_state_code_cancel), "99"));
        return orderStateTabs;
    }

    private OrderStateEntity getOrderStateEntity(String stateName, String stateCode) {
        OrderStateEntity data = new OrderStateEntity();
        data.stateName = stateName;
        data.stateCode = stateCode;
        return data;
    }

    @Override
    public void destroy() {
        super.destroy();
        unregisterEventBus();
    }

    public void onEventMainThread(LoginEvent event) {
        setPagerFragments();
    }

    public void onEventMainThread(LogoutEvent event) {
        display.finishPage();
    }

    public void onEventMainThread(HomeEvent event) {
        display.finishPage();
    }
}

/*
 * Builds the order center's tabbed pager from a fixed list of order-state tabs and opens the tab
 * index given by the intent. It registers for the event bus on init and unregisters on destroy.
 * When a HomeEvent arrives in between, it asks the display to refresh the page.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.lib.OrderStatusMapper;
import com.zallalio.ayb.model.bean.OrderStateEntity;
import com.zallalio.ayb.model.bean.event.HomeEvent;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.order.OrderTabsAdapter;
import com.zallalio.ayb.view.MallOrderCenterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单中心
 *
 */
public class MallOrderCenterPresenter extends BasePresenter {

    private MallOrderCenterView mView;


    public MallOrderCenterPresenter(PresenterDisplay display,MallOrderCenterView view) {
        super(display);
        mView = view;
    }


    private int index;
    private OrderTabsAdapter tabsAdapter;

    @Override
    public void init(Intent intent) {
        // Registration lasts from here until destroy, so HomeEvent deliveries reach
        // onEventMainThread only during that time.
        registerEventBus();
        tabsAdapter = new OrderTabsAdapter(mView.getPageFragmentManager());
        // The tab list and the fixed type string are handed to the adapter together. The adapter
        // then builds one page per state entry.
        tabsAdapter.setTabs(getMallOrderCenterTabsData(), "ORDER_DIANSHANG_V2");
        mView.showPages(tabsAdapter);
        // The index refers to the order of the tab list; a missing extra opens the first tab,
        // "all".
        index = intent.getIntExtra("index", 0);
        mView.setCurrentPage(index);


    }

    @Override
    public void destroy() {
        unregisterEventBus();
    }


    /**
     * 生成商城订单中心的tab.
     */

    private List<OrderStateEntity> getMallOrderCenterTabsData() {
        List<OrderStateEntity> tabs = new ArrayList<>();
        OrderStateEntity all = new OrderStateEntity();
        all.stateCode = OrderStatusMapper.ALL;//全部
        all.stateName = ResourceUtils.getString(R.string.order_state_code_all);
        OrderStateEntity payment = new OrderStateEntity();
        payment.stateCode = "10";//待付款
        payment.stateName = ResourceUtils.getString(R.string.order_state_code_pay);
        OrderStateEntity delivering = new OrderStateEntity();
        delivering.stateCode = "{20,30}";//配送中
        delivering.stateName = ResourceUtils.getString(R.string.order_state_code_deliver);
        OrderStateEntity delivered = new OrderStateEntity();
        delivered.stateCode = "40";//待收货
        delivered.stateName = ResourceUtils.getString(R.string.order_state_code_receive);
        OrderStateEntity received = new OrderStateEntity();
        received.stateCode = "50";//已收货
        received.stateName = ResourceUtils.getString(R.string.order_state_code_received);

        OrderStateEntity cancel = new OrderStateEntity();
        cancel.stateCode = "99";//已取消
        cancel.stateName = ResourceUtils.getString(R.string.order_state_code_cancel);

        tabs.add(all);
        tabs.add(payment);
        tabs.add(delivering);
        tabs.add(delivered);
        tabs.add(received);
        tabs.add(cancel);
        return tabs;
    }

    /**
     * Invoked on the main thread for each HomeEvent while registered.
     */
    public void onEventMainThread(HomeEvent event) {
        display.refreshPage();
    }
}

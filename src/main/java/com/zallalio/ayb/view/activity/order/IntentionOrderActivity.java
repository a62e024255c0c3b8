/*
 * Lists intention orders in four status tabs. On start it registers for events and, if no user
 * session exists, sends the user to log in; otherwise it requests the intention configuration. A
 * LoginEvent starts that request again. When the configuration arrives, the listener stores it,
 * builds one fragment page per fixed status, hands every page the configuration's cancel reasons
 * and links the pager to the tab strip.
 */
package com.zallalio.ayb.view.activity.order;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.util.EventBusHolder;
import com.zallalio.ayb.model.OrderModel;
import com.zallalio.ayb.model.OrderModelCallbacks;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.IntentionConf;
import com.zallalio.ayb.model.bean.event.LoginEvent;
import com.zallalio.ayb.presenter.adapter.OrderPagerAdapter;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.view.fragment.IntentionOrderFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 意向客户列表页面
 */
public class IntentionOrderActivity extends BaseActivity {
    @Bind(R.id.tabs)
    SmartTabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    private OrderModel orderModel;

    IntentionConf conf;
    PresenterDisplay presenter;
    /**
     * Set to true only after a non-null configuration has built the tabs.
     */
    public boolean initialized = false;
    private OrderPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_intention;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.title_activity_intention_order);
        orderModel = new OrderModel();
        presenter = getPresenterContext();
        EventBus.getDefault().register(this);
        if (!UserSession.isLoggedIn()) {
            presenter.toLogin();
        } else {
            loadOrders();
        }

    }

    private void loadOrders() {
        presenter.showProgress();
        orderModel.loadIntentionConf(listener);
    }

    /**
     * The four tabs come from the fixed list below, each pairing a tab label with the status value
     * its fragment uses for its list query. Every page receives the same cancelReasons list.
     */
    private void setupTabs(List<IntentionConf.ConfBean> confs, List<IntentionConf.ConfBean> cancelReasons) {
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this).create());
        List<IntentionConf.ConfBean> arrList = new ArrayList<>();

        arrList.add(new IntentionConf.ConfBean("待确认", "10"));
        arrList.add(new IntentionConf.ConfBean("跟进中", "20"));
        arrList.add(new IntentionConf.ConfBean("已签约/服务", "30"));
        arrList.add(new IntentionConf.ConfBean("全部", ""));

        if (arrList != null || arrList.size() > 0) {
            for (int i = 0, size = arrList.size(); i < size; i++) {
                pagerAdapter.addPage(IntentionOrderFragment.newInstance(arrList.get(i), cancelReasons), arrList.get(i).name);
            }
        }
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setCustomTabView(R.layout.item_order_tab, R.id.tvOrderTab);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }


    private OrderModelCallbacks.OrderListener listener = new IntentionOrderListener(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHolder.getInstance().unregister(this);
    }

    /**
     * Runs on the main thread when a LoginEvent is posted; each event starts a new configuration
     * request, and each success builds a new pager adapter.
     */
    public void onEventMainThread(LoginEvent event) {
        this.loadOrders();
    }

    /**
     * 意向订单配置加载结果：拿到取消原因后建分页
     */
    static class IntentionOrderListener implements OrderModelCallbacks.OrderListener {

        private final IntentionOrderActivity activity;

        IntentionOrderListener(IntentionOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSucceed(Object data) {
            // Progress is hidden before the finishing check, so it is cleared even when the
            // activity is closing and the result is dropped.
            activity.presenter.hideProgress();
            if (activity.isFinishing()) {
                return;
            }
            // The data is cast to IntentionConf; a null result leaves the tabs unbuilt and
            // initialized false.
            activity.conf = (IntentionConf) data;
            if (activity.conf != null) {
                activity.setupTabs(activity.conf.statusList, activity.conf.cancelReasionList);
                activity.initialized = true;
            }
        }

        @Override
        public void onFailed(String msg) {
            // On failure no tabs are built and the message is shown as a toast; a later LoginEvent
            // starts another request.
            activity.presenter.hideProgress();
            activity.presenter.showToast(msg);
        }
    }
}

/*
 * Builds the order list screen. On resume it loads the set of order types once, shows them in a
 * type picker, and filters a pager adapter of order lists by the chosen type's status and order
 * type. The first type is selected and used as the filter when the types arrive. Picking another
 * type retitles the screen, closes the panel and re-filters the same adapter. On failure the error
 * layout is shown, and because the stored types stay null, the next resume fetches again; reload
 * resets the tab and fetches unconditionally.
 */
package com.zallalio.ayb.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.zallalio.ayb.R;
import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.util.ResourceUtils;
import com.zallalio.ayb.util.ToastUtils;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.OrderModel3;
import com.zallalio.ayb.model.bean.OrderTypeShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.order.OrderListAdapter2;
import com.zallalio.ayb.presenter.adapter.order.OrderTypeAdapter;
import com.zallalio.ayb.view.MineOrderView;

public  class MineOrderPresenter extends BasePresenter {

    /**
     * The same display passed to the base constructor, also kept in a field of this class.
     */
    private PresenterDisplay display;
    private MineOrderView orderView;
    private OrderListAdapter2 mAdapter;
    private OrderTypeShell mOrderTypeShell;
    private FragmentManager mFragmentManager;
    private OrderModel3 orderModel;

    /**
     * Preference key for the first-visit tip. An absent value means the tip has not yet been
     * shown.
     */
    private final String SP_KEY="ORDER_LIST_ACTIVITY";

    public MineOrderPresenter(PresenterDisplay display, MineOrderView orderView) {
        super(display);

        this.display = display;
        this.orderView = orderView;
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        // The adapter lives for the presenter's whole life and is re-filtered in place rather than
        // recreated on each type change.
        mAdapter = new OrderListAdapter2(this.orderView.getChildManager());
        orderModel = new OrderModel3();
    }

    @Override
    public void resume() {
        super.resume();
        // Types are fetched until one successful response is stored, then never again from resume.
        if (mOrderTypeShell == null) {
            orderView.showLoading();
            getOrderTypes();
        }
    }

    private void getOrderTypes() {
        display.showProgress();
        orderModel.fetchOrderTypes(new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object o) {
                handleOrderTypes((OrderTypeShell) o);
            }

            public void handleOrderTypes(OrderTypeShell orderTypeShell) {
                display.hideProgress();
                if (display.isActive()&&orderTypeShell!=null)
                {

                    // Stored even when the type list is empty, so resume does not retry the empty
                    // state; only reload fetches again.
                    mOrderTypeShell = orderTypeShell;
                    if (orderTypeShell.allType != null && orderTypeShell.allType.size() > 0) {
                        setType(orderTypeShell);
                        // Index 0 matches adapter.selectType(0) in setType, so the list filter and
                        // the highlighted type start in step.
                        mAdapter.setFilter(orderTypeShell.allType.get(0).status, orderTypeShell.allType.get(0).orderType);
                        mAdapter.notifyDataChanged();
                        orderView.setPagerAdapter(mAdapter);
                        orderView.showContent();
                        
                    } else {
                        orderView.showEmptyState();
                        
                    }
                    
                }
            }

            @Override
            public void onFailed(int status, String message) {
                ToastUtils.INSTANCE.show(message);
                display.hideProgress();
                orderView.showErrorLayout();
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                ToastUtils.INSTANCE.show("服务器异常");
                display.hideProgress();
                orderView.showErrorLayout();
            }
        });
    }

    private void setType(final OrderTypeShell orderTypeShell)
    {
        final OrderTypeAdapter adapter = new OrderTypeAdapter(display.getContext(), orderTypeShell.allType);
        adapter.selectType(0);
        orderView.setOrderTypeAdapter(adapter);

        adapter.setOnTypeSelectListener(new OrderTypeAdapter.OnTypeSelectListener() {
            @Override
            public void onTypeSelected(int position, String status) {
                // The title, status and order type are all read from allType at the selected
                // position.
                orderView.setTitle(position, orderTypeShell.allType.get(position).name);
                adapter.notifyDataSetChanged();
                orderView.hideOrderTypePanel();
               
                mAdapter.setFilter(orderTypeShell.allType.get(position).status, orderTypeShell.allType.get(position).orderType);
                mAdapter.notifyDataChanged();
                // Follows the same sequence as the initial load: filter, notify, then hand the
                // adapter to the view.
                orderView.setPagerAdapter(mAdapter);
                
                
                // post one more list refresh to the UI thread
                new Thread()
                {
                    @Override
                    public void run() {

                        // The worker thread only schedules a second hideOrderTypePanel call back
                        // onto the UI thread through the activity, since Android view calls must
                        // run there.
                        display.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                orderView.hideOrderTypePanel();
                            }
                        });

                    }
                }.start();
            }
        });
    }

    @Override
    public void reload() {
        super.reload();
        // Resets the tab selection before re-fetching. Unlike resume, this fetches even when types
        // are already stored.
        orderView.selectInitialTab();
        getOrderTypes();

    }

    /**
     * 检测首次进入订单列表
     */
    @Deprecated
    private void launchCheck() {
        // Defaults to true, so the tip keeps showing until its button writes false under the same
        // key.
        if (PrefsHelper.getInstance().getBoolean(SP_KEY,true))
        {
            display.showDialog(ResourceUtils.getString(R.string.first_launch_tip), ResourceUtils.getString(R.string.i_see), false, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PrefsHelper.getInstance().putBoolean(SP_KEY,false);
                }
            });
        }


    }
}

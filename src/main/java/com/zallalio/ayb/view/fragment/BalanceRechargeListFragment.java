/*
 * Shows a paged list of balance recharge records inside the BaseFragment frame. initViews runs
 * once, when the root view is first built. It attaches the load-more handler and creates the
 * presenter from the activity intent. The presenter drives the view through the RechargeListView
 * callbacks: setAdapter for the list, showBalanceData to pick the data or no-data layout, and
 * onLoadComplete after each page.
 */
package com.zallalio.ayb.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.model.bean.shell.BalanceShell;
import com.zallalio.ayb.presenter.BalanceRechargeListPresenter;
import com.zallalio.ayb.view.RechargeListView;
import com.zallalio.ayb.widget.MyListView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

/**
 * 余额充值列表
 */
public class BalanceRechargeListFragment extends BaseFragment implements RechargeListView {


    @Bind(R.id.lvBalanceRecharge)
    MyListView lvBalanceRecharge;

    @Bind(R.id.lv_load_more)
    LoadMoreListViewContainer lvLoadMore;
    @Bind(R.id.nodataLayout)
    RelativeLayout nodataLayout;

    @Bind(R.id.dataLayout)
    LinearLayout dataLayout;
    @Bind(R.id.tvNodata)
    TextView tvNodata;

    private com.zallalio.ayb.presenter.BalanceRechargeListPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_balance_recharge_list;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        // This fragment adds no extra footer on a failed load; the container's default footer is
        // the only one shown.
        lvLoadMore.useDefaultFooter();
        lvLoadMore.setLoadMoreHandler(loadMoreHandler);
        presenter = new com.zallalio.ayb.presenter.BalanceRechargeListPresenter(getPresenterProvider(), this);
        presenter.init(getActivity().getIntent());
    }

    /**
     * Created at construction, so it is non-null when initViews registers it. The presenter is
     * read only when a load-more event fires.
     */
    private LoadMoreHandler loadMoreHandler = new LoadMoreHandler() {
        @Override
        public void onLoadMore(LoadMoreContainer loadMoreContainer) {
            presenter.loadMoreData();
        }
    };

    @Override
    public void onLoadComplete(boolean success, boolean isAllLoaded) {
        lvLoadMore.loadMoreFinish(success, isAllLoaded);
    }

    @Override
    public void showBalanceData(BalanceShell balanceShell) {
        // Data is shown only when the shell, its datas list and at least one entry are all
        // present. For example, a null shell or an empty list switches to the no-data layout.
        if(balanceShell!=null&&balanceShell.datas!=null&&balanceShell.datas.size()>0){
            dataLayout.setVisibility(View.VISIBLE);
            nodataLayout.setVisibility(View.GONE);
        }else {
            dataLayout.setVisibility(View.GONE);
            nodataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        lvBalanceRecharge.setAdapter(adapter);
    }
}

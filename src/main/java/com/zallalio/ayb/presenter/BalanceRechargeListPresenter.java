/*
 * Shows a paged list of balance records together with a balance summary. init binds a
 * BalanceAdapter and requests the first page from UserSession. Each response is parsed into a
 * BalanceShell, handed to the view and then to the adapter. loadMoreData requests the next page
 * from the current row count. destroy calls requestBalance with zeros and a null listener.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.lib.network.HttpListener;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.bean.shell.BalanceShell;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.BalanceAdapter;
import com.zallalio.ayb.view.RechargeListView;
import com.zallalio.http.ANResponse;

public class BalanceRechargeListPresenter extends BasePresenter {
    private RechargeListView rechargeListView;
    private BalanceAdapter rechargeListAdapter;
    private int startPos  = 0;
    private int pargeSize = 10;
    /**
     * LOAD appends the next result, while NONE or REFRESH replaces the rows. It is reset to NONE
     * after each result.
     */
    private PullType pullType = PullType.NONE;

    public BalanceRechargeListPresenter(PresenterDisplay display,RechargeListView _RechargeListView) {
        super(display);
        rechargeListView = _RechargeListView;
    }

    @Override
    public void init(Intent intent) {
        rechargeListAdapter = new BalanceAdapter();
        rechargeListView.setAdapter(rechargeListAdapter);
        display.showLoading();
        getRechargeListData();
    }

    private void getRechargeListData() {
        final UserSession userSession = UserSession.getInstance();
        userSession.requestBalance(startPos,pargeSize,new HttpListener() {
            @Override
            public void onResponse(ANResponse response) {
                // Responses after the view is detached are dropped.
                if (display.isViewAttached()) {
                    display.hideLoading();
                    BalanceShell shell = null;
                    try {
                        // A parse failure leaves shell null, so updateUi passes null to the view.
                        shell = (BalanceShell) response.parseData(BalanceShell.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    updateUi(shell);
                }
            }

            @Override
            public void onError(String error) {
                if (display.isViewAttached()) {
                    display.hideLoading();
                    display.showToast(error);
                    updateUi(null);
                }
            }
        });
    }

    public void updateUi(BalanceShell shell){
        // Only datas is required here, not balance. When datas is missing the view receives null
        // and the adapter keeps its rows.
        if(shell!=null && shell.datas!=null) {
            rechargeListView.showBalanceData(shell);
            setListViewAdapter(shell);
        }else{
            // The null is cast to BalanceShell so the call resolves to the method taking that
            // type.
            rechargeListView.showBalanceData((BalanceShell)null);
        }
    }

    private void setListViewAdapter(BalanceShell datas) {
        if(pullType == PullType.REFRESH || pullType == PullType.NONE) {
            rechargeListAdapter.setDatas(datas.datas);
        }else{
            rechargeListAdapter.addDatas(datas.datas);
        }
        pullType = PullType.NONE;
        // Example with pargeSize 10: a page of 10 rows reports more to load, a page of 6 reports
        // the end, and 0 rows reports empty.
        int size = datas.datas.size();
        boolean isEmpty = (size<=0);
        boolean isLoadMore = (size>=pargeSize);
        rechargeListView.onLoadComplete(isEmpty,isLoadMore);
    }

    public void loadMoreData() {
        pullType = PullType.LOAD;
        // The next page starts after the rows already shown, for example 10 after one full page.
        startPos = rechargeListAdapter.getCount();
        getRechargeListData();
    }

    @Override
    public void destroy() {
        final UserSession userSession = UserSession.getInstance();
        userSession.requestBalance(0,0,null);
    }

    private enum PullType {
        REFRESH, LOAD, NONE
    }
}

/*
 * Shows a paged list of balance consumption records. init binds a ConsumeListAdapter and asks
 * UserSession for the first page, with this presenter as the callback. onSucceed fills the list,
 * and loadMoreData asks for the next page starting from the current row count. destroy calls
 * requestConsumeList with zeros and a null callback.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.UserSession;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.bean.BalanceConsumeEntity;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.ConsumeListAdapter;
import com.zallalio.ayb.view.ConsumeListView;

public class BalanceConsumeListPresenter extends BasePresenter implements ModelCallbacks.ResultCallback<BalanceConsumeEntity> {
    private ConsumeListView  consumeView;
    private ConsumeListAdapter consumeListAdapter;
    private int start    = 0;
    /**
     * Used both as the count sent with each request and as the full-page threshold in
     * setListDatas.
     */
    private int end      = 10;
    private PullType pullType = PullType.NONE;

    public BalanceConsumeListPresenter(PresenterDisplay display,ConsumeListView _ConsumeView) {
        super(display);
        consumeView = _ConsumeView;
    }

    @Override
    public void init(Intent intent) {
        consumeListAdapter = new ConsumeListAdapter();
        consumeView.setAdapter(consumeListAdapter);
        display.showLoading();
        getConsumeListData();
    }

    @Override
    public void destroy() {
        final UserSession userSession = UserSession.getInstance();
        userSession.requestConsumeList(0,0,null);
    }

    private void getConsumeListData() {
        final UserSession userSession = UserSession.getInstance();
        userSession.requestConsumeList(start,end,this);
    }
    @Override
    public void onSucceed(BalanceConsumeEntity balanceConsume) {
        // Results that arrive after the view is detached are dropped.
        if (display.isViewAttached()) {
           if (display.isLoading())
                display.hideLoading();
            // A null data list shows a fixed toast and leaves the list untouched.
            if (balanceConsume.getDatas() != null) {
               setListDatas(balanceConsume);
           } else
               display.showToast("数据异常");
        }
    }

    @Override
    public void onFailed(NetworkManager.ErrorInfo errInfo) {
        display.hideLoading();
        display.showToast(errInfo.message);
    }

    public void loadMoreData() {
        // Any value other than NONE makes setListDatas append, so REFRESH here adds the next page
        // below the current rows.
        pullType = PullType.REFRESH;
        start = consumeListAdapter.getCount();
        getConsumeListData();
    }

    private void setListDatas(BalanceConsumeEntity datas) {
        // Example with end 10: a first result of 10 rows replaces the list and reports more. A
        // following page of 3 rows is appended and reports no more.
        if(pullType == PullType.NONE)
            consumeListAdapter.setDatas(datas.getDatas());
        else
            consumeListAdapter.addDatas(datas.getDatas());

        // Visibility follows the total rows in the adapter, not only the rows from this page.
        if(consumeListAdapter.getCount()>0)
            consumeView.setDataVisible(true);
        else
            consumeView.setDataVisible(false);


        pullType = PullType.NONE;
        boolean isEmpty = (datas.getDatas().size() <= 0);
        boolean isLoadMore = (datas.getDatas().size() >= end);
        consumeView.onLoadComplete(isEmpty,isLoadMore);
    }

    @Override
    public void onFailed(int code, String msg) {
        // Both onFailed variants end loading and show the message as a toast.
        display.hideLoading();
        display.showToast(msg);
    }

    private enum PullType {
        REFRESH, LOAD, NONE
    }
}

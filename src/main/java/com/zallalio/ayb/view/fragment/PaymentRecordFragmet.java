/*
 * Shows a list of payment records inside a load-more container and a pull-to-refresh frame. A
 * status and uuid from the arguments written by newInstance configure a ReceiptListPresenter,
 * which loads the data and calls back to set the adapter, finish refresh or load-more, and show or
 * hide the list. Pull-down, scroll-to-end and item taps go to the presenter through the handler
 * fields and onItemClick.
 */
package com.zallalio.ayb.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.zallalio.ayb.R;
import com.zallalio.ayb.presenter.ReceiptListPresenter;
import com.zallalio.ayb.view.PaymentRecordView;
import com.zallalio.ayb.widget.MyListView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrAybFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class PaymentRecordFragmet extends BaseFragment implements PaymentRecordView {

    /**
     * Created in initViews; the handlers and onItemClick call it without a null check.
     */
    ReceiptListPresenter presenter;
    @Bind(R.id.lvRecord)
    MyListView lvRecord;

    @Bind(R.id.loadMoreContainer)
    LoadMoreListViewContainer loadMoreContainer;

    @Bind(R.id.ptrFrameLayout)
    PtrAybFrameLayout ptrFrameLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_payment_record;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The refresh header stays visible for at least 1000 ms.
        ptrFrameLayout.setLoadingMinTime(1000);
        ptrFrameLayout.setPtrHandler(refreshHandler);
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(loadMoreHandler);
        // The keys "status" and "uuid" must match the ones written in newInstance.
        String type = getArguments().getString("status");
        String uuid = getArguments().getString("uuid");
        presenter = new ReceiptListPresenter(getPresenterProvider(), this);
        // Status and uuid are set before init, so the first load already uses them.
        presenter.setStatusAndUuid(type, uuid);
        presenter.init(getActivity().getIntent());
    }

    public static PaymentRecordFragmet newInstance(String type, String uuid) {
        Bundle bundle = new Bundle();
        bundle.putString("status", type);
        bundle.putString("uuid", uuid);
        PaymentRecordFragmet fragmet = new PaymentRecordFragmet();
        fragmet.setArguments(bundle);
        return fragmet;
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        lvRecord.setAdapter(adapter);
    }

    @Override
    public void onLoadComplete(boolean success, boolean more) {
        loadMoreContainer.loadMoreFinish(success, more);
    }

    @Override
    public void showLoadMoreError(String errorMsg) {
        // The first argument, 0, is passed as the error code along with the message.
        loadMoreContainer.loadMoreError(0, errorMsg);
    }

    @Override
    public void finishRefresh() {
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void hideList() {
        // Hiding the refresh frame also hides the load-more container and the list inside it.
        ptrFrameLayout.setVisibility(View.GONE);
    }

    @Override
    public void showList() {
        ptrFrameLayout.setVisibility(View.VISIBLE);
    }

    @OnItemClick(R.id.lvRecord)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // The click is passed to the presenter unchanged.
        presenter.onItemClick(parent, view, position, id);
    }

    private PtrHandler refreshHandler = new PtrHandler() {

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // A refresh starts only when the list is scrolled to its top, and never after the
            // field has been cleared.
            return lvRecord != null ? PtrDefaultHandler.checkContentCanBePulledDown(frame, lvRecord, header) : false;
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // The presenter ends the refresh by calling finishRefresh.
            presenter.refresh();
        }
    };

    private LoadMoreHandler loadMoreHandler = new LoadMoreHandler() {
        @Override
        public void onLoadMore(LoadMoreContainer loadMoreContainer) {
            // The presenter reports back through onLoadComplete or showLoadMoreError.
            presenter.loadMore();
        }
    };

}

/*
 * Loads the bills of one contract page by page and feeds them into a list adapter, using the
 * contract passed in the launching intent under "contract". init shows the contract header, binds
 * the adapter and requests the first page. refresh and loadMore reset or advance the start offset
 * and set pullType before calling getData. The single result callback reads pullType to decide
 * whether a page replaces or extends the list. When a load-more request fails, the callback moves
 * the offset back by one page.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.OrderModel3;
import com.zallalio.ayb.model.bean.SignServeBillBean;
import com.zallalio.ayb.model.bean.dto.ContractDto;
import com.zallalio.ayb.presenter.adapter.BillListAdapter;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.view.SignServeOrderView;

public class SignServeOrderPresenter extends BasePresenter {
    private SignServeOrderView mView;
    private BillListAdapter billListAdapter;
    private OrderModel3 orderModel;
    private ContractDto contractDto;

    /**
     * Offset of the first bill requested, moving in steps of pagerSize: 0, then 20, then 40 as
     * loadMore is called.
     */
    private int start = 0;
    private int pagerSize = 20;
    /**
     * Set by refresh or loadMore just before a request and put back to NONE once its success is
     * handled; the first load from init also runs as NONE.
     */
    private PullType pullType;

    private enum PullType{
        REFRESH, LOAD, NONE
    }

    public SignServeOrderPresenter(PresenterDisplay display, SignServeOrderView view) {
        super(display);
        pullType = PullType.NONE;
        this.mView = view;
    }

    @Override
    public void init(Intent intent) {
        // When the extra is absent this is null and setHeader shows no header.
        contractDto = (ContractDto)intent.getSerializableExtra("contract");
        setHeader();
        orderModel = new OrderModel3();
        billListAdapter = new BillListAdapter();
        mView.setAdapter(billListAdapter);
        display.showLoading();
        getData();
    }

    private void setHeader(){
        if(contractDto != null){
            mView.showOrderHead(contractDto.fullName,  contractDto.cityName, contractDto.uuid, contractDto.custTypeName);
        }
    }

    public void getData(){
        orderModel.getSignServeBills(contractDto.uuid, "", "", start, pagerSize, new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object data) {
                onBillsLoaded((SignServeBillBean)data);
            }

            public void onBillsLoaded(SignServeBillBean data) {
                display.hideLoading();
                if(display.isAlive()){
                    mView.finishRefresh();
                    // REFRESH and NONE both replace the list; an empty page shows the empty state
                    // and leaves the adapter's current rows in place.
                    if(pullType != PullType.LOAD) {
                        if(data.getDatas().size() == 0){
                            mView.showEmptyData();
                        }else {
                            billListAdapter.setData(data.getDatas());
                        }
                    }else{
                        billListAdapter.addData(data.getDatas());
                    }
                    pullType = PullType.NONE;
                    // Passes whether the page had any bills and whether it was full: 20 bills with
                    // pagerSize 20 gives (true, true), 7 gives (true, false), 0 gives (false,
                    // false).
                    mView.setLoadMoreState(data.getDatas().size() > 0, data.getDatas().size() >= pagerSize);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                display.hideLoading();
                display.showToast(message);
                if(pullType == PullType.LOAD){
                    // Undoes the advance made in loadMore so the next load more asks for the same
                    // page again, e.g. start 40 goes back to 20.
                    start = start - pagerSize;
                    pullType = PullType.NONE;
                    mView.setLoadMoreState(false, true);
                }
                // Runs on every failure, whatever the pull type, so a failed refresh also stops
                // its indicator.
                mView.finishRefresh();
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                display.hideLoading();
                display.showToast(errorInfo.message);
                if(pullType == PullType.LOAD){
                    start = start - pagerSize;
                    pullType = PullType.NONE;
                    mView.setLoadMoreState(false, true);
                }
                mView.finishRefresh();
            }
        });
    }

    public void refresh(){
        pullType = PullType.REFRESH;
        start = 0;
        getData();
    }

    public void loadMore(){
        pullType = PullType.LOAD;
        start = start + pagerSize;
        getData();
    }

    @Override
    public void destroy() {
        super.destroy();
    }
}

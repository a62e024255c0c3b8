/*
 * Drives the monthly-bill screen of one contract. init registers for events, reads the contract
 * and the tab to open from the Intent, then fetches the contract's latest info. On success the
 * fetched contract replaces the one from the Intent and fills the header. Three bill-list
 * fragments (all, already out, not out) are then put into a new pager adapter, and the page to
 * show is chosen from the Intent's point. destroy unregisters the event bus, pairing with the
 * registration in init.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.OrderModel3;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.bean.CustomTabEntity;
import com.zallalio.ayb.model.bean.dto.ContractDto;
import com.zallalio.ayb.model.bean.event.RefreshContractEvent;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.PayPagerAdapter;
import com.zallalio.ayb.request.SignCustomInfoRequest;
import com.zallalio.ayb.view.MonthBillView2;
import com.zallalio.ayb.view.fragment.MonthBillListFragment;

public class MonthBillPresenter extends BasePresenter {

    private MonthBillView2 mView;
    private PayPagerAdapter adapter;

    private ContractDto contractDto;
    private OrderModel3 orderModel;

    /**
     * Read from the Intent's "point" extra and may be null.
     */
    private String point;//点击进入时所在的tab位置

    public MonthBillPresenter(PresenterDisplay display, MonthBillView2 mView) {
        super(display);
        this.mView = mView;
    }

    @Override
    public void init(Intent intent) {
        registerEventBus();
        contractDto = (ContractDto) intent.getSerializableExtra("contract");
        point = intent.getStringExtra("point");
        orderModel = new OrderModel3();
        getSignCustomInfo(true);
    }

    /**
     * Tab index for point: "all" gives 0, "already_out" 1 and "not_out" 2. Null or any other value
     * gives 0. This order must match the addTab order in initBillListPagers.
     */
    private int getPagerPoint() {
        int pagePoint = 0;
        if (point != null) {
            switch (point) {
                case "all":
                    pagePoint = 0;
                    break;
                case "already_out":
                    pagePoint = 1;
                    break;
                case "not_out":
                    pagePoint = 2;
                    break;
            }
        }
        return pagePoint;
    }

    private void getSignCustomInfo(final boolean isFirstLoad) {
        display.showLoading();
        // Uses the uuid of the contract from the Intent, so the "contract" extra must be present.
        orderModel.loadContractInfo(contractDto.uuid, new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object result) {
                showCustomInfo((SignCustomInfoRequest.Response) result);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                display.hideLoading();
                display.showToast(errorMessage);
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo info) {
                display.hideLoading();
                display.showToast(info.message);
            }
        });
    }

    private void showCustomInfo(SignCustomInfoRequest.Response response) {
        display.hideLoading();
        if (!display.isAlive()) {
            return;
        }
        // After this assignment the tab amounts below come from the server reply, not from the
        // caller's contract.
        contractDto = response.contract;
        mView.setHeadInfo(response.contract.fullName, response.contract.cityName, response.contract.uuid, response.contract.custTypeName);
        initBillListPagers();
    }

    private void initBillListPagers() {
        // A new adapter is built on every call instead of reusing the field.
        adapter = new PayPagerAdapter(display.getActivity().getSupportFragmentManager());
        // Each tab passes the contract uuid and its tab argument to the fragment; these are the
        // same strings getPagerPoint maps. Each tab also shows the matching summed amount from the
        // contract.
        adapter.addTab(MonthBillListFragment.newInstance(contractDto.uuid, "all"), new CustomTabEntity("全部", "", contractDto.statementSumAmt, "元", contractDto.uuid));
        adapter.addTab(MonthBillListFragment.newInstance(contractDto.uuid, "already_out"), new CustomTabEntity("已出账单", "", contractDto.confirmStatement, "元", contractDto.uuid));
        adapter.addTab(MonthBillListFragment.newInstance(contractDto.uuid, "not_out"), new CustomTabEntity("未出账单", "", contractDto.unsettleStatement, "元", contractDto.uuid));
        mView.setPagerAdapter(adapter);
        // Called after setPagerAdapter so the chosen page already exists.
        mView.setCurrentPage(getPagerPoint());
    }

    @Override
    public void destroy() {
        super.destroy();
        unregisterEventBus();
    }

    public void onEventMainThread(RefreshContractEvent event) {
    }
}

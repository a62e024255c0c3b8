/*
 * Shows the detail of one monthly bill. init reads the bill from the launching Intent, creates a
 * tab pager adapter, then asks for the info of the bill's contract. On success the header gets the
 * contract's name, city, uuid and customer type, and the bill block gets month, amount, period and
 * status from the Intent's bill. Two list fragments are then added as tabs, and the adapter is
 * handed to the view. A failure only hides the loading indicator and toasts the message. The bill
 * field must be set before the request, because both the request and its success handler read it.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.OrderModel3;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.bean.CustomTabEntity;
import com.zallalio.ayb.model.bean.SignServeBillBean;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.presenter.adapter.PayPagerAdapter;
import com.zallalio.ayb.request.SignCustomInfoRequest;
import com.zallalio.ayb.view.MonthBillDetailView2;
import com.zallalio.ayb.view.fragment.MonthBillDetailListFragment;

public class MonthBillDetailPresenter extends BasePresenter {

    /**
     * Intent extra key for the bill. The caller must put a serializable
     * SignServeBillBean.DatasBean here, since init casts the value to that type.
     */
    private static final String SERVE_BILL_DATA = "serveBill";

    private MonthBillDetailView2 mView;
    private SignServeBillBean.DatasBean data;
    private PayPagerAdapter adapter;

    public MonthBillDetailPresenter(PresenterDisplay display, MonthBillDetailView2 mView) {
        super(display);
        this.mView = mView;
    }

    @Override
    public void init(Intent intent) {
        data = (SignServeBillBean.DatasBean) intent.getSerializableExtra(SERVE_BILL_DATA);

        // The adapter is created before the request so the success callback has something to add
        // tabs to.
        adapter = new PayPagerAdapter(display.getActivity().getSupportFragmentManager());
        getSignCustomInfo();
    }

    private void getSignCustomInfo() {
        display.showLoading();
        OrderModel3 model = new OrderModel3();
        model.loadContractInfo(data.getContractUuid(), new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object result) {
                showSignCustomInfo((SignCustomInfoRequest.Response) result);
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

    private void showSignCustomInfo(SignCustomInfoRequest.Response response) {
        display.hideLoading();
        // Loading is hidden in every case. Once the page is gone the view is not touched.
        if (!display.isAlive()) {
            return;
        }
        mView.setHeadInfo(response.contract.fullName, response.contract.cityName, response.contract.uuid, response.contract.custTypeName);
        // The amount goes through %s, so a money value of 120.5 shows as "120.5元". The period is
        // the start and end dates joined by " ~ ".
        mView.setBillInfo(data.getYearMonth() + "账单", String.format("%s元", data.getMoney()), data.getYearMonthDayStart() + " ~ " + data.getYearMonthDayEnd(), data.getStatusName());
        // Both tabs use the same fragment class with the contract uuid and bill id and differ only
        // in the list type, "orderList" or "adjust". Each tab entity carries the matching amount:
        // order money for the first, write-off money for the second.
        adapter.addTab(MonthBillDetailListFragment.newInstance(response.contract.uuid, data.getId(), "orderList"), new CustomTabEntity("订单列表", "", data.getOrderMoney(), "元", response.contract.uuid));
        adapter.addTab(MonthBillDetailListFragment.newInstance(response.contract.uuid, data.getId(), "adjust"), new CustomTabEntity("冲销调整", "", data.getWriteOffMoney(), "元", response.contract.uuid));
        mView.setPagerAdapter(adapter);
    }

}

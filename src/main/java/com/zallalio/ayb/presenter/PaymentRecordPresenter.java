/*
 * Drives a contract's payment-record screen. init reads the contract from the intent, shows its
 * header and builds three tabs with their sums: all, confirmed and awaiting confirmation. While
 * registered on the event bus, a RefreshContractEvent reloads the contract by uuid and pushes the
 * fresh receipt sums to the view. destroy unregisters again.
 */
package com.zallalio.ayb.presenter;

import android.content.Intent;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.OrderModel3;
import com.zallalio.ayb.model.bean.CustomTabEntity;
import com.zallalio.ayb.model.bean.dto.ContractDto;
import com.zallalio.ayb.model.bean.event.RefreshContractEvent;
import com.zallalio.ayb.presenter.display.PresenterDisplay;
import com.zallalio.ayb.request.SignCustomInfoRequest;
import com.zallalio.ayb.view.PaymentRecordView2;

import java.util.ArrayList;

public class PaymentRecordPresenter extends BasePresenter {
    PaymentRecordView2 mView;
    OrderModel3 orderModel;
    ContractDto contractDto;
    /**
     * Status values carried by the tabs; the all tab carries an empty string instead.
     */
    final String CONFIRMED_STATUS = "3";
    final String WAIT_CONFIRMED_STATUS = "2";


    public PaymentRecordPresenter(PresenterDisplay display, PaymentRecordView2 mView) {
        super(display);
        this.mView = mView;
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        registerEventBus();
        orderModel = new OrderModel3();
        // The intent must carry a ContractDto under "contract", since it is dereferenced at once.
        contractDto = (ContractDto) intent.getSerializableExtra("contract");
        mView.showOrderHead(contractDto);
        //获取金额，无数据给个0.00
        String sumPaymentAmount = contractDto.receiptSumAmt == null ? "0.00":contractDto.receiptSumAmt;
        String confirmedPayment = contractDto.confirmReceipt == null ? "0.00":contractDto.confirmReceipt;
        String waitPayment = contractDto.waitConfirmReceipt == null ? "0.00":contractDto.waitConfirmReceipt;
        //数据
        ArrayList<CustomTabEntity> labels = new ArrayList<>();
        // Each tab carries the contract uuid alongside its status value.
        labels.add(new CustomTabEntity("全部", "", sumPaymentAmount, "元",contractDto.uuid));
        labels.add(new CustomTabEntity("已确认", CONFIRMED_STATUS, confirmedPayment, "元",contractDto.uuid));
        labels.add(new CustomTabEntity("待确认", WAIT_CONFIRMED_STATUS, waitPayment, "元",contractDto.uuid));

        mView.showTabs(labels);
    }

    public void getContract() {
        // Both failure overloads do nothing, so the sums already on screen remain.
        orderModel.loadContract(contractDto.uuid, new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object response) {
                SignCustomInfoRequest.Response response1 = (SignCustomInfoRequest.Response) response;
                showContract(response1);
            }

            @Override
            public void onFailed(int code, String message) {

            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {

            }

            private void showContract(SignCustomInfoRequest.Response response) {
                mView.showReceiptSums(response.contract);
            }
        });
    }

    /**
     * The event bus delivers this on the main thread, and only after init has registered.
     */
    public void onEventMainThread(RefreshContractEvent event) {
        getContract();
    }

    @Override
    public void destroy() {
        super.destroy();
        unregisterEventBus();
    }

}

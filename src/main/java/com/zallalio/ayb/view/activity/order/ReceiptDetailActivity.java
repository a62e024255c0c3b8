/*
 * Shows one payment receipt under a header describing its contract's customer. initData reads the
 * contract uuid and a ReceiptDto from the intent, and starts a contract request through
 * OrderModel3 with a callback. It then fills the receipt card straight from the DTO. The header is
 * filled only when the request reports success.
 */
package com.zallalio.ayb.view.activity.order;

import android.os.Bundle;

import butterknife.Bind;

import com.zallalio.ayb.R;
import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.ModelCallbacks;
import com.zallalio.ayb.model.OrderModel3;
import com.zallalio.ayb.model.bean.dto.ContractDto;
import com.zallalio.ayb.model.bean.dto.ReceiptDto;
import com.zallalio.ayb.request.SignCustomInfoRequest;
import com.zallalio.ayb.view.activity.BaseActivity;
import com.zallalio.ayb.widget.order.OrderHeadView;
import com.zallalio.ayb.widget.order.OrderItemView;

import java.util.LinkedHashMap;

public class ReceiptDetailActivity extends BaseActivity {

    @Bind(R.id.ohvCustomerInfo)
    OrderHeadView ohvCustomerInfo;
    @Bind(R.id.viewDetail)
    OrderItemView viewDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_receipt_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitleText("付款记录");
        showOnlineServiceButton();
        // Both extras are read as Serializable. receipt must be present, because its fields are
        // read below without a null check.
        String uuid = (String) getIntent().getSerializableExtra("uuid");
        ReceiptDto receiptDto = (ReceiptDto) getIntent().getSerializableExtra("receipt");
        presenter = new OrderModel3();
        loadReceipt(uuid);
        viewDetail.setTitle(String.format("付款单号：%s", receiptDto.id));
        viewDetail.setState(receiptDto.statusName);
        viewDetail.setTitleEMS(100);
        // LinkedHashMap keeps insertion order, so the card lists amount, method and remark in that
        // order.
        LinkedHashMap<String, String> info = new LinkedHashMap<>();
        info.put("付款金额", receiptDto.payMoney);
        info.put("付款方式", receiptDto.payMethodName);
        info.put("付款备注", receiptDto.payRemark);
        viewDetail.setContent(info);
    }

    OrderModel3 presenter;

    private void loadReceipt(String uuid) {
        presenter.requestContract(uuid, new ModelCallbacks.ResultCallback() {
            @Override
            public void onSucceed(Object request) {
                showContract((SignCustomInfoRequest.Response) request);
            }

            // A helper inside the anonymous callback. It reads response.contract without a null
            // check and writes the contract's customer fields into the header.
            public void showContract(SignCustomInfoRequest.Response response) {
                ContractDto contractDto = response.contract;
                //客户信息
                ohvCustomerInfo.setInfoWithCode(contractDto.fullName, contractDto.cityName, contractDto.uuid, contractDto.custTypeName);
            }

            // Both failure callbacks are empty, so when the request fails the header stays
            // unfilled and nothing is shown to the user.
            @Override
            public void onFailed(NetworkManager.ErrorInfo info) {
            }

            @Override
            public void onFailed(int statusCode, String errorMsg) {
            }
        });
    }
}

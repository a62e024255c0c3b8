/*
 * Drives goods checkout: requestGoods fetches the checkout data for the chosen SKUs,
 * calculatePrice prices the goods under SCODE_GOODS through CalcuModel.calcu, and submitOrder
 * builds an EBReserveRequest from an EBDock. Order results go to CalcuModel.answerSubmit together
 * with orderSubmitListener, which is read when the answer arrives.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.SKUValue;
import com.zallalio.ayb.model.bean.dock.EBDock;
import com.zallalio.ayb.model.bean.shell.CalcuShell;
import com.zallalio.ayb.model.bean.shell.GoodsShell;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.CalcuRequest;
import com.zallalio.ayb.request.EBGoodsRequest;
import com.zallalio.ayb.request.EBReserveRequest;

import java.util.List;

/**
 * 商城结算：所选商品的信息、计价、提交订单。
 */
public class EBModel {

    /**
     * 商城商品的计价编码
     */
    private static final String SCODE_GOODS = "AYB_GOODS";

    /**
     * Null until setOrderSubmitListener is called; it is passed to answerSubmit as is.
     */
    private CalcuModel.OrderSubmitListener orderSubmitListener;

    public interface CalcuCallback {
        void onSucceed(CalcuShell result);

        void onFailed(String message);
    }

    public void setOrderSubmitListener(CalcuModel.OrderSubmitListener listener) {
        orderSubmitListener = listener;
    }

    /**
     * 结算页的商品、地址、账户和优惠券
     */
    public void requestGoods(List<SKUValue> goods, final ResultCallback<GoodsShell> callback) {
        EBGoodsRequest request = new EBGoodsRequest();
        request.SKUData = goods;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<GoodsShell>() {
            @Override
            public void onResponse(GoodsShell response, NetworkManager.Error error) {
                // The callback must not be null; ErrorInfo is preferred over CODE_UNKNOWN with the
                // message.
                if (error == null) {
                    callback.onSucceed(response);
                } else if (error.errorInfo != null) {
                    callback.onFailed(error.errorInfo);
                } else {
                    callback.onFailed(NetworkManager.Error.CODE_UNKNOWN, error.getErrorMessage());
                }
            }
        });
    }

    public void calculatePrice(List<CalcuRequest.Data.Goods> goods, String couponID, final CalcuCallback callback) {
        CalcuModel.calcu(SCODE_GOODS, goods, couponID, new NetworkManager.OnNetworkResponseListener<CalcuShell>() {
            @Override
            public void onResponse(CalcuShell response, NetworkManager.Error error) {
                if (error == null) {
                    // On failure only the error message reaches CalcuCallback.
                    callback.onSucceed(response);
                } else {
                    callback.onFailed(error.getErrorMessage());
                }
            }
        });
    }

    /**
     * 提交订单，成功的发 OrderSubmitEvent
     */
    public void submitOrder(EBDock dock) {
        EBReserveRequest request = new EBReserveRequest();
        request.data = new EBReserveRequest.Data();
        // A dock without a house or coupon sends a null ID; the remark and SKU list are taken from
        // the dock unchanged.
        request.data.receiverAddrID = dock.house == null ? null : dock.house.getId();
        request.data.couponID = dock.coupon == null ? null : dock.coupon.getId();
        request.data.remark = dock.sendRemark;
        request.data.orderSKU = dock.goods;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<EBReserveRequest.ReserverResponse>() {
            @Override
            public void onResponse(EBReserveRequest.ReserverResponse response, NetworkManager.Error error) {
                // A null response passes a null order, with the error, to answerSubmit.
                CalcuModel.answerSubmit(response == null ? null : response.order, error, orderSubmitListener);
            }
        });
    }
}

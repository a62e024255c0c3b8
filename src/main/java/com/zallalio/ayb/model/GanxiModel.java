/*
 * Builds a ZengzhiOrderRequest from a GanxiDock, sends it through NetworkManager and hands the
 * result to CalcuModel.answerSubmit with the listener stored by setOnSubmitListener, which is read
 * when the answer arrives.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.dock.GanxiDock;
import com.zallalio.ayb.model.bean.plato.GanxiPlato;
import com.zallalio.ayb.request.ZengzhiOrderRequest;

/**
 * 干洗上门取件下单：选择的衣物类别各一件，取件时间是选中时段的开始，成功的发 OrderSubmitEvent。
 */
public class GanxiModel {

    private OrderModel.OnSubmitListener onSubmitListener;

    public void setOnSubmitListener(OrderModel.OnSubmitListener listener) {
        onSubmitListener = listener;
    }

    /**
     * 下单
     *
     * @param force 有未支付订单时仍然下单
     */
    public void submitOrder(GanxiDock dock, boolean force) {
        ZengzhiOrderRequest.ZhengzhiOrder order = new ZengzhiOrderRequest.ZhengzhiOrder();
        order.bForce = force;
        order.customer = new ZengzhiOrderRequest.CustomerBean();
        // The phone comes from UserSession, not from the dock.
        order.customer.phone = UserSession.getPhone();
        order.accttrans = new ZengzhiOrderRequest.AccttransBean();
        order.accttrans.couponID = dock.coupon == null ? null : dock.coupon.getId();
        order.service = new ZengzhiOrderRequest.ServiceBean();
        order.service.scode = dock.scode;
        // 秒
        order.service.date = dock.time == null ? 0 : dock.time[0] / 1000;
        // Without a house the address fields are left unset.
        if (dock.house != null) {
            order.service.addrID = dock.house.getId();
            order.service.addr = dock.house.getAddr();
        }
        if (dock.ganxiType != null) {
            // Each chosen type adds one goods entry keyed by its ID with value "1"; a null type
            // list adds none.
            for (GanxiPlato.CategoryEntity type : dock.ganxiType) {
                ZengzhiOrderRequest.Goods goods = new ZengzhiOrderRequest.Goods();
                goods.key = type.getId();
                goods.value = "1";
                order.service.goods.add(goods);
            }
        }
        order.service.comment = dock.getCategories();
        ZengzhiOrderRequest request = new ZengzhiOrderRequest();
        request.order = order;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<ZengzhiOrderRequest.ReserverResponse>() {
            @Override
            public void onResponse(ZengzhiOrderRequest.ReserverResponse response, NetworkManager.Error error) {
                // A null response passes a null order to answerSubmit along with the error.
                CalcuModel.answerSubmit(response == null ? null : response.order, error, onSubmitListener);
            }
        });
    }
}

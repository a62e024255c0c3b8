package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.GoodsValue;
import com.zallalio.ayb.model.bean.dock.GanxiDock;
import com.zallalio.ayb.model.bean.plato.GanxiPlato;
import com.zallalio.ayb.request.XihuReserveRequest;

/**
 * 干洗上门取件下单：选择的衣物类别各一件，成功的发 OrderSubmitEvent。
 */
public class GanxiModel {

    private OrderModel.OnSubmitListener onSubmitListener;

    public void setOnSubmitListener(OrderModel.OnSubmitListener listener) {
        onSubmitListener = listener;
    }

    /**
     * 下单；洗护的下单接口不区分 force
     */
    public void submitOrder(GanxiDock dock, boolean force) {
        XihuReserveRequest.Order order = new XihuReserveRequest.Order();
        order.service = new XihuReserveRequest.Service();
        order.service.scode = dock.scode;
        if (dock.house != null) {
            order.service.addrID = dock.house.getId();
        }
        if (dock.ganxiType != null) {
            for (GanxiPlato.CategoryEntity type : dock.ganxiType) {
                order.service.goods.add(new GoodsValue(type.getId(), 1));
            }
        }
        order.service.comment = dock.getCategories();
        order.accttrans = new XihuReserveRequest.Accttrans();
        order.accttrans.couponID = dock.coupon == null ? null : dock.coupon.getId();
        XihuReserveRequest request = new XihuReserveRequest();
        request.order = order;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<XihuReserveRequest.ReserverResponse>() {
            @Override
            public void onResponse(XihuReserveRequest.ReserverResponse response, NetworkManager.Error error) {
                CalcuModel.answerSubmit(response == null ? null : response.order, error, onSubmitListener);
            }
        });
    }
}

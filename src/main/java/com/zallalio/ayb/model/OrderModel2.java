/*
 * Wraps the two intent-order calls for one service code: fetching that service's current form
 * template and submitting a filled form. The code given at construction goes into every request.
 * Both calls share send, which maps the network answer onto ResultCallback: success when there is
 * no error, the server's ErrorInfo when one came back, and otherwise CODE_UNKNOWN with the error's
 * message.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.dock.IntentOrderDock;
import com.zallalio.ayb.model.bean.shell.IntentOrderShell;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.IntentOredrInfoRequest;
import com.zallalio.ayb.request.IntentOrderRequest;

/**
 * 意向订单（咨询单）：一个服务的表单模板和提交。
 */
public class OrderModel2 {

    /**
     * This code is fixed for the life of the instance, so one instance serves exactly one service
     * for both fetch and submit.
     */
    private final String scode;

    public OrderModel2(String scode) {
        this.scode = scode;
    }

    /**
     * 服务当前版本的表单
     */
    public void fetchOrderInfo(ResultCallback<IntentOrderShell> callback) {
        IntentOredrInfoRequest request = new IntentOredrInfoRequest();
        request.scode = scode;
        send(request, callback);
    }

    public void submitOrder(IntentOrderDock dock, ResultCallback<IntentOrderRequest.Response> callback) {
        IntentOrderRequest request = new IntentOrderRequest();
        request.intention = new IntentOrderRequest.Intention();
        request.intention.order = new IntentOrderRequest.Order();
        // City and customer phone are read from the current session at submit time, not from the
        // dock.
        request.intention.order.city = UserSession.getCity();
        // A dock with no chosen house sends a null address ID instead of failing on dock.house.
        request.intention.order.addrID = dock.house == null ? null : dock.house.getId();
        request.intention.order.modelID = dock.modelID;
        request.intention.order.scode = scode;
        request.intention.order.custPhone = UserSession.getPhone();
        request.intention.intention = new IntentOrderRequest.innerIntention();
        request.intention.intention.scode = scode;
        request.intention.intention.content = dock.form;
        send(request, callback);
    }

    private <T> void send(Object request, final ResultCallback<T> callback) {
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<T>() {
            @Override
            public void onResponse(T response, NetworkManager.Error error) {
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
}

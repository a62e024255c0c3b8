/*
 * Sends the old order center's requests and reports each answer. These cover order lists and
 * details, cancelling, confirming receipt, extra payment, value-added service prices, price
 * calculation and submission, and intention orders. Older calls report to listener fields set
 * beforehand through the setters, and each response reads its field when it arrives, so a field
 * that is null at that moment drops the answer. Newer calls take a ResultCallback or an
 * OrderModelCallbacks.OrderListener argument instead, and ResultCallback answers are mapped by
 * answer(). Value-added pricing and submission share goodsOf, which turns the dock's chosen items
 * into request goods, and leave the calculation request or the submit result to CalcuModel.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.AppConfig;
import com.zallalio.ayb.model.bean.IntentionConf;
import com.zallalio.ayb.model.bean.dock.ZengzhiDock;
import com.zallalio.ayb.model.bean.dto.CancelDto;
import com.zallalio.ayb.model.bean.dto.OrderCancelDto;
import com.zallalio.ayb.model.bean.dto.OrderDto;
import com.zallalio.ayb.model.bean.dto.PriceDto;
import com.zallalio.ayb.model.bean.dto.UserOrderDto;
import com.zallalio.ayb.model.bean.event.OrderCancelEvent;
import com.zallalio.ayb.model.bean.shell.CalcuShell;
import com.zallalio.ayb.model.bean.shell.IntentionOrderShell;
import com.zallalio.ayb.model.bean.shell.OrderShell;
import com.zallalio.ayb.model.bean.shell.OrdersShell;
import com.zallalio.ayb.model.bean.shell.PricesShell;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.AdditionRequest;
import com.zallalio.ayb.model.bean.dto.GoodsDto;
import com.zallalio.ayb.request.CalcuRequest;
import com.zallalio.ayb.request.CancelOrderRequest;
import com.zallalio.ayb.request.IntentionConfRequest;
import com.zallalio.ayb.request.IntentionOrderCancelRequest;
import com.zallalio.ayb.request.IntentionOrderListRequest;
import com.zallalio.ayb.request.OrderDetailRequest;
import com.zallalio.ayb.request.OrdersRequest;
import com.zallalio.ayb.request.ReceivedGoodsRequest;
import com.zallalio.ayb.request.ReceivedXihuRequest;
import com.zallalio.ayb.request.ScodePriceRequest;
import com.zallalio.ayb.request.ZengzhiOrderRequest;
import com.zallalio.ayb.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 订单（旧版订单中心）：列表、详情、取消、确认收货；追加付款；增值服务的报价、计价和下单；意向订单。
 * <p>
 * Results go to the listener set for each kind; a listener set to null drops its answers.
 */
public class OrderModel {

    /**
     * The value of a cancel tip's switch that means a confirm step is needed. Any other value, or
     * null, means no confirm step.
     */
    private static final String SWITCH_ON = "1";
    /**
     * The row range for intention orders: start at row 0 and take 50. Each intention list request
     * asks for these rows only.
     */
    private static final String PAGE_INTENTION = "0,50";
    /**
     * The value put in the history field to ask for finished orders.
     */
    private static final String HISTORY = "1";
    /**
     * 洗护订单的业务编码前缀，确认收货时用洗护的接口
     */
    private static final String SCODE_WASHCARE = "AYB_XIHU";

    /**
     * Receives cancel results. Both setOrderListListener and setListener(OrderListListener) write
     * this field.
     */
    private OrderListListener orderListListener;
    /**
     * Receives list results from both getOrderList and requestHistoryOrders.
     */
    private OrderCancelCallback orderCancelCallback;
    /**
     * Read synchronously by requestCancelConfirm, which does nothing while this is null.
     */
    private OrderCancelConfirmListener cancelConfirmListener;
    /**
     * Receives the results of confirmReceived.
     */
    private OrderReceiveListener receiveListener;
    /**
     * Receives the results of requestOrderDetail(String) only. The ResultCallback overload does
     * not use it.
     */
    private OrderDetailListener detailListener;
    /**
     * Receives the results of submitAddition.
     */
    private ValueAddedListener valueAddedListener;
    /**
     * Handed to CalcuModel.answerSubmit with each submitOrder answer and read when that answer
     * arrives.
     */
    private CalcuModel.CalcuListener calcuListener;
    /**
     * Receives the results of calcuPrice.
     */
    private OrderListener orderListener;

    /**
     * 取消订单的结果
     */
    public interface OrderListListener {
        void onOrderCancelSucceed(OrderDto order);

        void onOrderCancelFailed(String msg);
    }

    /**
     * 订单列表的结果
     */
    public interface OrderCancelCallback {
        /**
         * hasMore is true only when the server's bMore is 1, and orders is never null.
         */
        void onGetOrderListSucceed(List<OrderShell> orders, boolean hasMore);

        void onGetOrderListFailed(String msg);
    }

    /**
     * 取消前的提示和原因
     */
    public interface OrderCancelConfirmListener {
        /**
         * Called with a CancelDto even when no tip matches. In that case the tip and confirm flag
         * are left unset.
         */
        void onOrderCancelConfirmSucceed(CancelDto cancelDto);

        void onOrderCancelConfirmFailed(String msg);
    }

    /**
     * The success call carries no data; only the outcome is reported.
     */
    public interface OrderReceiveListener {
        void OrderReceivedConfirmSucceed();

        void OrderReceivedConfirmFailed(String msg);
    }

    public interface OrderDetailListener {
        void onGetOrderDetailSucceed(OrderShell orderShell);

        /**
         * A failed detail request also reports through this method.
         */
        void onGetOrderListFailed(String msg);
    }

    /**
     * 追加付款下单的结果
     */
    public interface ValueAddedListener {
        void onGetOrderSucceed(AdditionRequest.OrderInfo info);

        void onGetOrderFailed(String msg);
    }

    /**
     * 计价的结果
     */
    public interface OrderListener {
        void onPriceCalcuSucceed(CalcuShell shell);

        void onPriceCalcuFailed(String msg);
    }

    /**
     * 下单没有成功的原因
     */
    public interface OnSubmitListener extends CalcuModel.CalcuListener {
    }

    /**
     * Writes the same field as setListener(OrderListListener), so either setter replaces the
     * other's listener.
     */
    public void setOrderListListener(OrderListListener listener) {
        orderListListener = listener;
    }

    public void setListener(OrderListListener listener) {
        orderListListener = listener;
    }

    /**
     * The overload is chosen by the argument's static type. A ValueAddedListener sets the addition
     * listener.
     */
    public void setListener(ValueAddedListener listener) {
        valueAddedListener = listener;
    }

    public void setOrderCancelCallback(OrderCancelCallback callback) {
        orderCancelCallback = callback;
    }

    public void setOrderCancelConfirmListener(OrderCancelConfirmListener listener) {
        cancelConfirmListener = listener;
    }

    public void setOrderReceiveListener(OrderReceiveListener listener) {
        receiveListener = listener;
    }

    public void setOrderDetailListener(OrderDetailListener listener) {
        detailListener = listener;
    }

    /**
     * This is the listener for submitOrder results. calcuPrice reports to OrderListener instead.
     */
    public void setCalcuListener(CalcuModel.CalcuListener listener) {
        calcuListener = listener;
    }

    public void setOrderListener(OrderListener listener) {
        orderListener = listener;
    }

    /**
     * 订单列表，结果交给 OrderCancelCallback
     *
     * @param lastID 上一页最后一个订单，第一页为 null
     * @param limit  起始行和行数，如 "0,10"
     */
    public void getOrderList(String lastID, String limit) {
        OrdersRequest request = new OrdersRequest();
        request.lastID = lastID;
        request.limit = limit;
        // The answer goes to orderCancelCallback through sendOrders.
        sendOrders(request);
    }

    /**
     * 历史订单（已结束的），从 lastID 之后取 count 个，结果交给 OrderCancelCallback
     */
    public void requestHistoryOrders(String lastID, int count) {
        OrdersRequest request = new OrdersRequest();
        request.lastID = lastID;
        // The offset is always 0 and lastID marks where the page starts, so count 10 gives "0,10".
        request.limit = "0," + count;
        // Apart from the limit format, this field is the only difference from getOrderList.
        request.history = HISTORY;
        sendOrders(request);
    }

    private void sendOrders(OrdersRequest request) {
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<OrdersShell>() {
            @Override
            public void onResponse(OrdersShell response, NetworkManager.Error error) {
                // Checked when the answer arrives, so clearing the callback before then discards
                // the answer.
                if (orderCancelCallback == null) {
                    return;
                }
                if (error == null) {
                    // A missing orders list becomes an empty one, so the callback can iterate
                    // without a null check.
                    List<OrderShell> orders = response.orders == null ? new ArrayList<OrderShell>() : response.orders;
                    // bMore 1 means another page exists. 0 or any other value is treated as the
                    // last page.
                    orderCancelCallback.onGetOrderListSucceed(orders, response.bMore == 1);
                } else {
                    orderCancelCallback.onGetOrderListFailed(error.getErrorMessage());
                }
            }
        });
    }

    public void requestOrderDetail(String orderID) {
        OrderDetailRequest request = new OrderDetailRequest();
        request.orderID = orderID;
        // Sent without keeping a handle, so this request cannot be cancelled from here.
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<OrderShell>() {
            @Override
            public void onResponse(OrderShell response, NetworkManager.Error error) {
                if (detailListener == null) {
                    return;
                }
                if (error == null) {
                    detailListener.onGetOrderDetailSucceed(response);
                } else {
                    detailListener.onGetOrderListFailed(error.getErrorMessage());
                }
            }
        });
    }

    /**
     * 订单详情：request 是各业务的详情请求
     */
    public void requestOrderDetail(Object request, final ResultCallback<UserOrderDto> callback) {
        // Any request whose answer parses to UserOrderDto can be passed in. The caller picks the
        // request for its business.
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<UserOrderDto>() {
            @Override
            public void onResponse(UserOrderDto response, NetworkManager.Error error) {
                answer(callback, response, error);
            }
        });
    }

    /**
     * 取消前的提示，来自应用配置中订单业务的那条
     */
    public void requestCancelConfirm(OrderDto order) {
        // With nothing to report to, the config scan is skipped.
        if (cancelConfirmListener == null) {
            return;
        }
        AppConfig.CancelEntity.TipsEntity found = null;
        // Reads the app config held by ConfigManager and sends no request, so the answer is given
        // synchronously.
        AppConfig config = com.zallalio.ayb.lib.ConfigManager.getInstance().getAppConfig();
        // A null order, config, cancel entry or tip list leaves found null, and an empty dto is
        // reported.
        if (order != null && config != null && config.getCancel() != null && config.getCancel().getTips() != null) {
            for (AppConfig.CancelEntity.TipsEntity tip : config.getCancel().getTips()) {
                // The first tip whose key equals the order's scode, or whose flowType equals the
                // order's flowType, is used. Later matches are ignored.
                if (StringUtils.equals(tip.getKey(), order.getScode()) || StringUtils.equals(tip.getFlowType(), order.getFlowType())) {
                    found = tip;
                    break;
                }
            }
        }
        CancelDto dto = new CancelDto();
        if (found != null) {
            dto.setTip(found.getTip());
            // Confirm is needed only when the tip's switch is exactly "1".
            dto.setbConfirm(SWITCH_ON.equals(found.getSwitchX()));
        }
        // Always reported as success, whether a tip matched or not.
        cancelConfirmListener.onOrderCancelConfirmSucceed(dto);
    }

    /**
     * 取消订单，结果交给 OrderListListener；取消了的也发 OrderCancelEvent
     *
     * @param reason 取消原因
     */
    public void cancelOrder(final String orderID, String reason, String remark) {
        // The remark is appended after a space: reason "A" and remark "B" give "A B". An empty
        // remark sends the reason alone.
        String text = StringUtils.isEmpty(remark) ? reason : reason + " " + remark;
        NetworkManager.getInstance().sendRequest(new CancelOrderRequest(orderID, null, text),
                new NetworkManager.OnNetworkResponseListener<OrderCancelDto>() {
                    @Override
                    public void onResponse(OrderCancelDto response, NetworkManager.Error error) {
                        // Created for both outcomes. On failure it stays without an ID.
                        OrderDto order = new OrderDto();
                        if (error == null) {
                            // Prefers the ID the server sends back and falls back to the one
                            // passed in.
                            order.setId(response.orderID == null ? orderID : response.orderID);
                            OrderCancelEvent event = new OrderCancelEvent();
                            event.order = order;
                            // Posted on success before the listener check, so event subscribers
                            // learn of the cancel even when no listener is set.
                            EventBus.getDefault().post(event);
                        }
                        if (orderListListener == null) {
                            return;
                        }
                        if (error == null) {
                            orderListListener.onOrderCancelSucceed(order);
                        } else {
                            orderListListener.onOrderCancelFailed(error.getErrorMessage());
                        }
                    }
                });
    }

    public void confirmCancel(String orderID, String reason, String remark) {
        // Same request and reporting as cancelOrder.
        cancelOrder(orderID, reason, remark);
    }

    public void cancelOrderRequest(String orderID, String reason, String remark) {
        // Same request and reporting as cancelOrder.
        cancelOrder(orderID, reason, remark);
    }

    /**
     * 确认收到物品：洗护用洗护的接口，其他用电商的
     */
    public void confirmReceived(OrderDto order) {
        Object request;
        // order must not be null. An scode starting with the wash-care prefix uses the wash-care
        // receipt request, and a null scode falls to the goods request.
        if (order.getScode() != null && order.getScode().startsWith(SCODE_WASHCARE)) {
            ReceivedXihuRequest xihu = new ReceivedXihuRequest();
            xihu.orderID = order.getId();
            request = xihu;
        } else {
            ReceivedGoodsRequest goods = new ReceivedGoodsRequest();
            goods.orderID = order.getId();
            request = goods;
        }
        // The answer body is ignored, and only whether an error came back matters.
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<Object>() {
            @Override
            public void onResponse(Object response, NetworkManager.Error error) {
                if (receiveListener == null) {
                    return;
                }
                if (error == null) {
                    receiveListener.OrderReceivedConfirmSucceed();
                } else {
                    receiveListener.OrderReceivedConfirmFailed(error.getErrorMessage());
                }
            }
        });
    }

    /**
     * 追加付款：金额（元）和说明，结果交给 ValueAddedListener
     */
    public void submitAddition(String orderID, String amount, String remark) {
        // Builds the nested data.order object the addition request carries. The amount is sent as
        // the string given.
        AdditionRequest request = new AdditionRequest();
        request.data = new AdditionRequest.AddOrderData();
        request.data.order = new AdditionRequest.OrderBean();
        request.data.order.orderID = orderID;
        request.data.order.amt = amount;
        request.data.order.remark = remark;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<AdditionRequest.OrderInfo>() {
            @Override
            public void onResponse(AdditionRequest.OrderInfo response, NetworkManager.Error error) {
                if (valueAddedListener == null) {
                    return;
                }
                if (error == null) {
                    valueAddedListener.onGetOrderSucceed(response);
                } else {
                    valueAddedListener.onGetOrderFailed(error.getErrorMessage());
                }
            }
        });
    }

    /**
     * 当前城市缓存的这个服务的报价，没有时 null
     */
    public PriceDto getCachedPrice(String scode) {
        // Reads CalcuModel's cache and sends no request.
        return CalcuModel.cachedPrice(scode);
    }

    /**
     * 服务的报价
     */
    public void requestPrices(String city, String scode, final ResultCallback<PricesShell> callback) {
        ScodePriceRequest request = new ScodePriceRequest();
        request.city = city;
        request.scode = scode;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<PricesShell>() {
            @Override
            public void onResponse(PricesShell response, NetworkManager.Error error) {
                answer(callback, response, error);
            }
        });
    }

    /**
     * 增值服务的费用明细，不用优惠券
     */
    public void requestPayDetail(ZengzhiDock dock, final ResultCallback<CalcuShell> callback) {
        // The String cast selects the calcu overload for the null coupon, so the breakdown is
        // worked out with no coupon.
        CalcuModel.calcu(dock.scode, goodsOf(dock), (String) null, new NetworkManager.OnNetworkResponseListener<CalcuShell>() {
            @Override
            public void onResponse(CalcuShell response, NetworkManager.Error error) {
                answer(callback, response, error);
            }
        });
    }

    /**
     * 增值服务计价，带选择的优惠券，结果交给 OrderListener
     */
    public void calcuPrice(ZengzhiDock dock) {
        // Unlike requestPayDetail, this passes the coupon chosen on the dock.
        CalcuModel.calcu(dock.scode, goodsOf(dock), dock.coupon, new NetworkManager.OnNetworkResponseListener<CalcuShell>() {
            @Override
            public void onResponse(CalcuShell response, NetworkManager.Error error) {
                if (orderListener == null) {
                    return;
                }
                if (error == null) {
                    orderListener.onPriceCalcuSucceed(response);
                } else {
                    orderListener.onPriceCalcuFailed(error.getErrorMessage());
                }
            }
        });
    }

    /**
     * 增值服务下单
     *
     * @param force 有未支付订单时仍然下单
     */
    public void submitOrder(ZengzhiDock dock, boolean force) {
        ZengzhiOrderRequest.ZhengzhiOrder order = new ZengzhiOrderRequest.ZhengzhiOrder();
        order.bForce = force;
        order.customer = new ZengzhiOrderRequest.CustomerBean();
        order.customer.phone = UserSession.getPhone();
        order.accttrans = new ZengzhiOrderRequest.AccttransBean();
        // When no coupon is chosen, a null coupon ID is sent.
        order.accttrans.couponID = dock.coupon == null ? null : dock.coupon.getId();
        order.accttrans.payType = dock.payType;
        order.service = new ZengzhiOrderRequest.ServiceBean();
        order.service.scode = dock.scode;
        order.service.date = dock.time;
        // The boolean is sent as 1 or 0.
        order.service.bAllowChangeSvcTime = dock.allowChangeTime ? 1 : 0;
        order.service.comment = dock.comment;
        order.service.attachment = dock.attachment;
        order.service.svcAttention = dock.svcAttentionBean;
        // Without a house, the address fields stay unset.
        if (dock.house != null) {
            order.service.addrID = dock.house.getId();
            order.service.addr = dock.house.getAddr();
        }
        // Uses the same filtered items as the price calculation, so the order lists what was
        // priced. Float values become strings, so 2 becomes "2.0".
        for (CalcuRequest.Data.Goods item : goodsOf(dock)) {
            ZengzhiOrderRequest.Goods goods = new ZengzhiOrderRequest.Goods();
            goods.key = item.key;
            goods.value = String.valueOf(item.value);
            order.service.goods.add(goods);
        }
        ZengzhiOrderRequest request = new ZengzhiOrderRequest();
        request.order = order;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<ZengzhiOrderRequest.ReserverResponse>() {
            @Override
            public void onResponse(ZengzhiOrderRequest.ReserverResponse response, NetworkManager.Error error) {
                // A null response passes a null order, and CalcuModel.answerSubmit decides what
                // calcuListener is told.
                CalcuModel.answerSubmit(response == null ? null : response.order, error, calcuListener);
            }
        });
    }

    /**
     * 意向订单列表
     */
    public void loadIntentionOrders(String status, final OrderModelCallbacks.OrderListener listener) {
        IntentionOrderListRequest request = new IntentionOrderListRequest();
        request.limit = PAGE_INTENTION;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<IntentionOrderShell>() {
            @Override
            public void onResponse(IntentionOrderShell response, NetworkManager.Error error) {
                if (error == null) {
                    // The listener is called without a null check, so callers must pass one.
                    listener.onSucceed(response);
                } else {
                    listener.onFailed(error.getErrorMessage());
                }
            }
        });
    }

    /**
     * 取消意向订单
     *
     * @param reason 取消原因的 key
     */
    public void cancelIntentionOrder(String intentionID, String reason, final OrderModelCallbacks.OrderListener listener) {
        IntentionOrderCancelRequest request = new IntentionOrderCancelRequest();
        request.intentionID = intentionID;
        request.reason = reason;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<String>() {
            @Override
            public void onResponse(String response, NetworkManager.Error error) {
                if (error == null) {
                    // The plain-string answer is handed to onSucceed as it is.
                    listener.onSucceed(response);
                } else {
                    listener.onFailed(error.getErrorMessage());
                }
            }
        });
    }

    /**
     * 意向订单的分类和取消原因
     */
    public void loadIntentionConf(final OrderModelCallbacks.OrderListener listener) {
        NetworkManager.getInstance().sendRequest(new IntentionConfRequest(), new NetworkManager.OnNetworkResponseListener<IntentionConf>() {
            @Override
            public void onResponse(IntentionConf response, NetworkManager.Error error) {
                if (error == null) {
                    listener.onSucceed(response);
                } else {
                    listener.onFailed(error.getErrorMessage());
                }
            }
        });
    }

    /**
     * Converts the dock's price items into calcu goods, keeping each item's key and its value as a
     * float. For example, items A=2 and B=0 give one entry, A=2.0. A null price or item list gives
     * an empty list.
     */
    private static List<CalcuRequest.Data.Goods> goodsOf(ZengzhiDock dock) {
        // 只算选了数量的项目
        List<CalcuRequest.Data.Goods> goods = new ArrayList<>();
        if (dock.price != null && dock.price.getItems() != null) {
            for (GoodsDto item : dock.price.getItems()) {
                if (item.getValue() > 0) {
                    CalcuRequest.Data.Goods one = new CalcuRequest.Data.Goods();
                    one.key = item.getKey();
                    one.value = (float) item.getValue();
                    goods.add(one);
                }
            }
        }
        return goods;
    }

    /**
     * Shared answer mapping for the ResultCallback methods: success on no error, then the server's
     * errorInfo if present, otherwise CODE_UNKNOWN with the error's message.
     */
    private static <T> void answer(ResultCallback<T> callback, T response, NetworkManager.Error error) {
        if (error == null) {
            callback.onSucceed(response);
        } else if (error.errorInfo != null) {
            callback.onFailed(error.errorInfo);
        } else {
            callback.onFailed(NetworkManager.Error.CODE_UNKNOWN, error.getErrorMessage());
        }
    }
}

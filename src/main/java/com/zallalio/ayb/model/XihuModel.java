/*
 * Runs the Xihu order flow in four steps. submitPrices checks the selected goods, and getCoupon
 * fetches coupons, account balance and app config in one assembled request. calcuPrice prices
 * through CalcuModel, and submitOrder posts the order built from a XihuDock. Only the check is
 * tracked in checkRequest, so a new check or cancel() drops the previous one. Submit results go to
 * the CalcuModel.CalcuListener set beforehand rather than to a per-call callback.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.AppConfig;
import com.zallalio.ayb.model.bean.CouponsEntity;
import com.zallalio.ayb.model.bean.GoodsValue;
import com.zallalio.ayb.model.bean.dock.XihuDock;
import com.zallalio.ayb.model.bean.dto.UserDto;
import com.zallalio.ayb.model.bean.shell.CalcuShell;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.AppConfigRequest;
import com.zallalio.ayb.request.CalcuRequest;
import com.zallalio.ayb.request.CouponSuggestRequest;
import com.zallalio.ayb.request.CustomerBalanceRequest;
import com.zallalio.ayb.request.XihuCheckRequest;
import com.zallalio.ayb.request.XihuReserveRequest;
import com.zallalio.ayb.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 洗护下单：检查所选物品、取优惠券、计价、提交。
 */
public class XihuModel {

    /**
     * Handed to CalcuModel.answerSubmit when a submit response arrives, so the value held at that
     * moment is the one used.
     */
    private CalcuModel.CalcuListener calcuListener;
    /**
     * Handle of the check request in flight, or null; cleared by cancel() and when its response
     * arrives.
     */
    private Object checkRequest;

    public interface CalcuCallback {
        void onPriceCalcuSucceed(CalcuShell shell);

        void onPriceCalcuFailed(String error);
    }

    /**
     * 三个结果一起回来
     */
    public interface OrderCallback<A, B, C> {
        void onOrderSucceed(A a, B b, C c);

        void onOrderFailed(String error);
    }

    /**
     * 下单没有成功时
     */
    public void setCalcuListener(CalcuModel.CalcuListener listener) {
        calcuListener = listener;
    }

    /**
     * 检查物品能否下单
     *
     * @param goods 物品和数量的 JSON
     */
    public void submitPrices(String scode, String goods, final ResultCallback<XihuCheckRequest.Response> callback) {
        // Drops any earlier check before this one is tracked, so at most one is held.
        cancel();
        XihuCheckRequest request = new XihuCheckRequest();
        request.scode = scode;
        request.goods = goods;
        checkRequest = request;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<XihuCheckRequest.Response>() {
            @Override
            public void onResponse(XihuCheckRequest.Response response, NetworkManager.Error error) {
                checkRequest = null;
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

    public void cancel() {
        if (checkRequest != null) {
            NetworkManager.getInstance().cancelRequest(checkRequest);
            checkRequest = null;
        }
    }

    /**
     * Delegates to CalcuModel.calcu and splits the outcome into the two CalcuCallback methods;
     * failures carry only the error message, not errorInfo.
     */
    public void calcuPrice(String scode, List<CalcuRequest.Data.Goods> goods, String couponID, final CalcuCallback callback) {
        CalcuModel.calcu(scode, goods, couponID, new NetworkManager.OnNetworkResponseListener<CalcuShell>() {
            @Override
            public void onResponse(CalcuShell response, NetworkManager.Error error) {
                if (error == null) {
                    callback.onPriceCalcuSucceed(response);
                } else {
                    callback.onPriceCalcuFailed(error.getErrorMessage());
                }
            }
        });
    }

    /**
     * 可用的优惠券、用户的账户和应用配置，一次请求
     */
    public void getCoupon(String scode, List<GoodsValue> goods, final OrderCallback<CouponsEntity, UserDto, AppConfig> callback) {
        final CouponSuggestRequest coupons = new CouponSuggestRequest();
        coupons.scode = scode;
        coupons.city = UserSession.getCity();
        // key is null for a null or empty goods list, otherwise StringUtils.join of the goods; the
        // city is read from UserSession at call time.
        coupons.key = goods == null || goods.isEmpty() ? null : StringUtils.join(goods);
        final CustomerBalanceRequest user = new CustomerBalanceRequest();
        final AppConfigRequest config = new AppConfigRequest();
        List<Object> requests = new ArrayList<>();
        requests.add(coupons);
        requests.add(user);
        requests.add(config);
        // The three requests go out as one call, and the results come back in a map keyed by the
        // request objects themselves, which is why coupons, user and config are final and reused
        // as keys below.
        NetworkManager.getInstance().sendAssembleRequest(requests, new NetworkManager.OnAssembleResponseListener() {
            @Override
            public void onResponse(Map<?, ?> map, NetworkManager.Error error) {
                // An error or a missing map fails the whole call with one message, falling back to
                // MSG_UNKNOWN when only the map is missing; there is no partial success.
                if (error != null || map == null) {
                    callback.onOrderFailed(error != null ? error.getErrorMessage() : NetworkManager.Error.MSG_UNKNOWN);
                    return;
                }
                // A request absent from the map yields null for that argument.
                callback.onOrderSucceed((CouponsEntity) map.get(coupons), (UserDto) map.get(user), (AppConfig) map.get(config));
            }
        });
    }

    /**
     * 下单，成功的发 OrderSubmitEvent
     */
    public void submitOrder(XihuDock dock) {
        // scode and sendRemark always go into the service; goods are copied only when present and
        // the address id only when a house is set.
        XihuReserveRequest.Order order = new XihuReserveRequest.Order();
        order.service = new XihuReserveRequest.Service();
        order.service.scode = dock.scode;
        order.service.comment = dock.sendRemark;
        if (dock.goods != null) {
            order.service.goods.addAll(dock.goods);
        }
        if (dock.house != null) {
            order.service.addrID = dock.house.getId();
        }
        order.accttrans = new XihuReserveRequest.Accttrans();
        // couponID stays null when no coupon is chosen; payType is sent as the string form of
        // dock.payType.
        order.accttrans.couponID = dock.coupon == null ? null : dock.coupon.getId();
        order.accttrans.payType = String.valueOf(dock.payType);
        XihuReserveRequest request = new XihuReserveRequest();
        request.order = order;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<XihuReserveRequest.ReserverResponse>() {
            @Override
            public void onResponse(XihuReserveRequest.ReserverResponse response, NetworkManager.Error error) {
                // A null response becomes a null order before reaching answerSubmit.
                CalcuModel.answerSubmit(response == null ? null : response.order, error, calcuListener);
            }
        });
    }
}

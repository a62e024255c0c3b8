/*
 * Shared by the ordering models: it builds the price-calculation request, turns a quoted price
 * into goods, looks a service up in the cached city prices, and routes a submit result. calcu
 * stamps each request with the session city and the current time in seconds, and callers get the
 * raw CalcuShell back. answerSubmit turns a failure into exactly one listener call, chosen by
 * error code.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.ResourceHoursEntity;
import com.zallalio.ayb.model.bean.dto.CouponDto;
import com.zallalio.ayb.model.bean.dto.GoodsDto;
import com.zallalio.ayb.model.bean.dto.OrderInfoDto;
import com.zallalio.ayb.model.bean.dto.PriceDto;
import com.zallalio.ayb.model.bean.event.OrderSubmitEvent;
import com.zallalio.ayb.model.bean.shell.CalcuShell;
import com.zallalio.ayb.model.bean.shell.PriceShell;
import com.zallalio.ayb.model.bean.shell.PricesShell;
import com.zallalio.ayb.request.CalcuRequest;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 下单的计价和提交结果，各业务的下单 model 共用。
 * <p>
 * A submitted order is announced with an OrderSubmitEvent carrying it; the listeners below only
 * hear why a submit did not go through.
 */
public class CalcuModel {

    /**
     * 下单没有成功的原因
     */
    public interface CalcuListener {
        /**
         * 需要先预付
         */
        void onOrderUnprepaid(String tips);

        /**
         * 有未支付的订单
         */
        void onOrderUnpaid(String tips);

        void onSubmitFailed(String msg);
    }

    /**
     * 电商下单，另有库存不足
     */
    public interface OrderSubmitListener extends CalcuListener {
        void onNoStores(String msg);
    }

    /**
     * 可选的服务时长
     */
    public interface PriceListener {
        void onGetHourSucceed(ResourceHoursEntity hours);

        void onGetHourFailed(String msg);
    }

    /**
     * 按当前城市计价
     */
    static void calcu(String scode, List<CalcuRequest.Data.Goods> goods, CouponDto coupon,
                      NetworkManager.OnNetworkResponseListener<CalcuShell> listener) {
        // Reduces the coupon to its id, null when there is no coupon, and delegates to the String
        // overload.
        calcu(scode, goods, coupon == null ? null : coupon.getId(), listener);
    }

    static void calcu(String scode, List<CalcuRequest.Data.Goods> goods, String couponID,
                      NetworkManager.OnNetworkResponseListener<CalcuShell> listener) {
        CalcuRequest request = new CalcuRequest();
        request.data = new CalcuRequest.Data();
        request.data.scode = scode;
        // The city is taken from getCity here, while cachedPrice looks prices up by getCityId.
        request.data.city = UserSession.getCity();
        request.data.couponID = couponID;
        // Whole seconds, truncated: 1999 ms becomes 1.
        request.data.timeStamp = System.currentTimeMillis() / 1000;
        request.data.goods = goods;
        NetworkManager.getInstance().sendRequest(request, listener);
    }

    /**
     * 报价中的各项，按数量 1 计价
     */
    static List<CalcuRequest.Data.Goods> goodsOf(PriceDto price, List<CalcuRequest.Data.Goods> goods) {
        // Appends to the list passed in and returns that same list; a null price or a null item
        // list returns it unchanged. An item value of 2 is sent as 2.0, and a value of 0 or less
        // becomes 1.
        if (price != null && price.getItems() != null) {
            for (GoodsDto item : price.getItems()) {
                CalcuRequest.Data.Goods one = new CalcuRequest.Data.Goods();
                one.key = item.getKey();
                one.value = item.getValue() > 0 ? (float) item.getValue() : 1;
                goods.add(one);
            }
        }
        return goods;
    }

    /**
     * 当前城市缓存的报价中这个服务的
     */
    static PriceDto cachedPrice(String scode) {
        PricesShell prices = UserSession.getPrices(UserSession.getCityId());
        // Returns null if the cache, its svcmetas or scode is missing.
        if (prices == null || prices.svcmetas == null || scode == null) {
            return null;
        }
        // Linear scan; the first entry whose scode matches is returned.
        for (PriceShell shell : prices.svcmetas) {
            if (shell.svcmeta != null && scode.equals(shell.svcmeta.getScode())) {
                return shell.svcmeta;
            }
        }
        return null;
    }

    /**
     * 下单的结果：成功的发 OrderSubmitEvent，失败的按错误码交给 listener
     */
    static void answerSubmit(OrderInfoDto order, NetworkManager.Error error, CalcuListener listener) {
        // On success the event is posted even when listener or order is null.
        if (error == null) {
            OrderSubmitEvent event = new OrderSubmitEvent();
            event.orderInfoDto = order;
            EventBus.getDefault().post(event);
            return;
        }
        // With no listener set, a failure is dropped.
        if (listener == null) {
            return;
        }
        // Without errorInfo, code falls back to CODE_UNKNOWN and subCode to 0.
        int code = error.errorInfo == null ? NetworkManager.Error.CODE_UNKNOWN : error.errorInfo.code;
        int subCode = error.errorInfo == null ? 0 : error.errorInfo.subCode;
        // Checks run in order, each against both code and subCode, so an error that matches unpaid
        // goes to onOrderUnpaid before the unprepaid check is reached.
        if (code == NetworkManager.Error.ERROR_ORDER_UNPAID || subCode == NetworkManager.Error.ERROR_ORDER_UNPAID) {
            listener.onOrderUnpaid(error.getErrorMessage());
        } else if (code == NetworkManager.Error.ERROR_ORDER_UNPREPAID || subCode == NetworkManager.Error.ERROR_ORDER_UNPREPAID) {
            listener.onOrderUnprepaid(error.getErrorMessage());
        } else if (listener instanceof OrderSubmitListener && (code == NetworkManager.Error.ERROR_GOODS_NO_STORES
                || subCode == NetworkManager.Error.ERROR_GOODS_NO_STORES)) {
            ((OrderSubmitListener) listener).onNoStores(error.getErrorMessage());
        } else {
            // Any other code ends here, and so does a no-stock code when the listener is only a
            // plain CalcuListener.
            listener.onSubmitFailed(error.getErrorMessage());
        }
    }
}

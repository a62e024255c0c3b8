/*
 * Builds and sends the daily-cleaning requests for one BaojieDock: the service hours for a city, a
 * price breakdown without a coupon, a price with the chosen coupon, and the order submit. Results
 * go to the three listener fields, or for the breakdown to a callback passed in. Each field is
 * read only when the response arrives, so a null field drops that result. Pricing and submit
 * outcomes go through CalcuModel, which posts the event for an order that went through.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.ResourceHoursEntity;
import com.zallalio.ayb.model.bean.dock.BaojieDock;
import com.zallalio.ayb.model.bean.dto.PriceDto;
import com.zallalio.ayb.model.bean.shell.CalcuShell;
import com.zallalio.ayb.request.BaojieOrderRequest;
import com.zallalio.ayb.request.CalcuRequest;
import com.zallalio.ayb.request.ResourceHoursRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 日常保洁下单：可选时长、计价、提交。
 */
public class BaojieOrderModel {

    /**
     * bForce：坚持要选择的保洁师
     */
    private static final String FORCE_HERO = "1";
    private static final String FORCE_NONE = "0";

    private CalcuModel.CalcuListener calcuListener;
    private OrderModel.OrderListener orderListener;
    private CalcuModel.PriceListener priceListener;

    public interface CalcuCallback {
        void onSucceed(CalcuShell shell);

        void onFailed(String reason);
    }

    /**
     * 下单没有成功时
     */
    public void setCalcuListener(CalcuModel.CalcuListener listener) {
        calcuListener = listener;
    }

    /**
     * calcuPrice 的结果
     */
    public void setOrderListener(OrderModel.OrderListener listener) {
        orderListener = listener;
    }

    /**
     * loadServiceHours 的结果
     */
    public void setPriceListener(CalcuModel.PriceListener listener) {
        priceListener = listener;
    }

    /**
     * Searches the current city's cached price list; returns null when nothing is cached or no
     * entry matches scode.
     */
    public PriceDto getCachedPrice(String scode) {
        return CalcuModel.cachedPrice(scode);
    }

    /**
     * 城市可选的服务时长
     */
    public void loadServiceHours(String cityID) {
        ResourceHoursRequest request = new ResourceHoursRequest();
        request.cityID = cityID;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<ResourceHoursEntity>() {
            @Override
            public void onResponse(ResourceHoursEntity response, NetworkManager.Error error) {
                if (priceListener == null) {
                    return;
                }
                if (error == null) {
                    priceListener.onGetHourSucceed(response);
                } else {
                    // On failure only the message reaches the listener, not the error code.
                    priceListener.onGetHourFailed(error.getErrorMessage());
                }
            }
        });
    }

    /**
     * 费用明细，不用优惠券
     */
    public void calcuPayDetail(BaojieDock dock, final CalcuCallback callback) {
        // The (String) cast selects the couponID overload; a bare null would match both calcu
        // overloads and would not compile.
        CalcuModel.calcu(dock.scode, goodsOf(dock), (String) null, new NetworkManager.OnNetworkResponseListener<CalcuShell>() {
            @Override
            public void onResponse(CalcuShell response, NetworkManager.Error error) {
                if (error == null) {
                    callback.onSucceed(response);
                } else {
                    callback.onFailed(error.getErrorMessage());
                }
            }
        });
    }

    /**
     * 带选择的优惠券计价，结果交给 OrderListener
     */
    public void calcuPrice(BaojieDock dock) {
        // dock.coupon takes the CouponDto overload, which sends the coupon's id, or null when none
        // is chosen.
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
     * 下单，成功的发 OrderSubmitEvent
     *
     * @param force 坚持要选择的保洁师（bForce）
     */
    public void submitOrder(BaojieDock dock, boolean force) {
        BaojieOrderRequest.BaojieOrder order = new BaojieOrderRequest.BaojieOrder();
        // The server flag is a string: "1" when force is true, "0" otherwise.
        order.bForce = force ? FORCE_HERO : FORCE_NONE;
        order.customer = new BaojieOrderRequest.CustomerBean();
        order.customer.phone = UserSession.getPhone();
        order.accttrans = new BaojieOrderRequest.AccttransBean();
        // With no coupon chosen, the couponID field is sent as null.
        order.accttrans.couponID = dock.coupon == null ? null : dock.coupon.getId();
        order.accttrans.payType = dock.payType;
        order.hero = new BaojieOrderRequest.HeroBean();
        // The booleans are sent as the ints 1 and 0.
        order.hero.bAllowChange = dock.allowChange ? 1 : 0;
        // A cleaner id is added only when one was picked; otherwise the id list is left as
        // HeroBean built it.
        if (dock.hero != null) {
            order.hero.id.add(dock.hero.getId());
        }
        BaojieOrderRequest.ServiceBean service = new BaojieOrderRequest.ServiceBean();
        service.scode = dock.scode;
        service.date = dock.time;
        service.bAllowChangeSvcTime = dock.allowChangeTime ? 1 : 0;
        // When no hour is selected, duration is sent as 0 rather than null.
        service.duration = dock.hour == null ? 0 : dock.hour.value;
        service.heroCnt = dock.count;
        // Marks whether a specific cleaner was picked: 1 when dock.hero is set, 0 when it is not.
        service.heroShop = dock.hero == null ? 0 : 1;
        service.consumables = dock.detergent ? 1 : 0;
        service.comment = dock.remark;
        service.svcAttention = dock.svcAttentionBean;
        service.attachment = dock.attachment;
        // With no house, addrID and addr stay unset.
        if (dock.house != null) {
            service.addrID = dock.house.getId();
            service.addr = dock.house.getAddr();
        }
        order.service = service;
        BaojieOrderRequest request = new BaojieOrderRequest();
        request.order = order;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<BaojieOrderRequest.ReserverResponse>() {
            @Override
            public void onResponse(BaojieOrderRequest.ReserverResponse response, NetworkManager.Error error) {
                // A null response passes a null order. On success CalcuModel posts the event with
                // that order whatever calcuListener is, and it consults the listener only on
                // failure.
                CalcuModel.answerSubmit(response == null ? null : response.order, error, calcuListener);
            }
        });
    }

    /**
     * 计价的项目：页面算好的，没有时按时长 × 人数
     */
    private static List<CalcuRequest.Data.Goods> goodsOf(BaojieDock dock) {
        // Page-supplied goods win when the list is not empty. Otherwise one T_1 item of hours ×
        // cleaners is built: 3 hours with count 2 gives 6, and count 0 still counts as 1, giving
        // 3. With no hour the list is empty.
        if (dock.goods != null && !dock.goods.isEmpty()) {
            return dock.goods;
        }
        List<CalcuRequest.Data.Goods> list = new ArrayList<>();
        if (dock.hour != null) {
            CalcuRequest.Data.Goods goods = new CalcuRequest.Data.Goods();
            goods.key = "T_1";
            goods.value = dock.hour.value * Math.max(1, dock.count);
            list.add(goods);
        }
        return list;
    }
}

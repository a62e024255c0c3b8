/*
 * Loads coupons usable for an order and the user's own coupons, exchanges a code for coupons, and
 * fetches the coupon page banner and per-status counts. List and exchange results go to the single
 * CouponCallback field set through setCallback. That field is read when each answer arrives, so a
 * callback set or cleared after a request still decides who hears it. Suggested coupons go through
 * NetworkManager, own coupons and exchange through UserSession.call with a path and parameter map,
 * while banner and counts bypass the field and answer the callback passed to send.
 */
package com.zallalio.ayb.model;

import com.zallalio.ayb.lib.network.NetworkManager;
import com.zallalio.ayb.model.bean.CouponsEntity;
import com.zallalio.ayb.model.bean.shell.CouponShell;
import com.zallalio.ayb.model.bean.shell.CouponsShell;
import com.zallalio.ayb.model.callback.ResultCallback;
import com.zallalio.ayb.request.CouponBannerRequest;
import com.zallalio.ayb.request.CouponCountStatusRequest;
import com.zallalio.ayb.request.CouponSuggestRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券：下单可用的、我的优惠券、兑换，以及优惠券页的 Banner 和各状态张数。
 * <p>
 * Coupon lists and exchanges answer through the CouponCallback.
 */
public class CouponModel {

    private static final String PATH_MINE = "v1/coupon/lists";
    private static final String PATH_EXCHANGE = "v1/coupon/exchange";

    /**
     * Shared by every list and exchange request of this instance; while it is null those answers
     * are dropped.
     */
    private CouponCallback callback;

    public interface CouponCallback {
        void onGetCouponSucceed(CouponsEntity entity);

        void onGetCouponFailed(String message);

        void onConvertSucceed(List<CouponShell> coupons);

        void onConvertFailed(String message);
    }

    public void setCallback(CouponCallback callback) {
        this.callback = callback;
    }

    /**
     * 下单可用的优惠券
     *
     * @param date 服务日期
     */
    public void loadCoupons(String scode, String date) {
        // Same request as getSuggestCoupons with no goods key; money is never put in the request.
        getSuggestCoupons(scode, date, null, 0);
    }

    /**
     * @param key   商品，逗号分隔
     * @param money 订单金额，元（只用于显示，不作为条件）
     */
    public void getSuggestCoupons(String scode, String date, String key, double money) {
        CouponSuggestRequest request = new CouponSuggestRequest();
        request.scode = scode;
        request.date = date;
        // The city is read from UserSession when the request is built, not when the answer
        // arrives.
        request.city = UserSession.getCity();
        request.key = key;
        NetworkManager.getInstance().sendRequest(request, new NetworkManager.OnNetworkResponseListener<CouponsEntity>() {
            @Override
            public void onResponse(CouponsEntity response, NetworkManager.Error error) {
                if (callback == null) {
                    return;
                }
                if (error == null) {
                    callback.onGetCouponSucceed(response);
                } else {
                    // Only the message is passed on; ErrorInfo and the error code are not.
                    callback.onGetCouponFailed(error.getErrorMessage());
                }
            }
        });
    }

    public void requestSuggestCoupons(String scode, String date, String key, double money) {
        // Same as getSuggestCoupons, answering through the same callback methods.
        getSuggestCoupons(scode, date, key, money);
    }

    /**
     * 我的优惠券
     *
     * @param status 未使用、已使用、已过期
     * @param limit  起始行和行数，如 "0,10"
     */
    public void getMyCoupons(String status, String limit) {
        Map<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("limit", limit);
        // Own coupons report through onGetCouponSucceed and onGetCouponFailed, the same methods as
        // suggested coupons.
        UserSession.call(false, PATH_MINE, params, CouponsEntity.class, new ResultCallback<CouponsEntity>() {
            @Override
            public void onSucceed(CouponsEntity object) {
                if (callback != null) {
                    callback.onGetCouponSucceed(object);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (callback != null) {
                    callback.onGetCouponFailed(msg);
                }
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                // Forwarded to the code-and-message overload so both failure forms reach
                // onGetCouponFailed with the message only.
                onFailed(errorInfo.code, errorInfo.message);
            }
        });
    }

    /**
     * 用兑换码兑换优惠券
     */
    public void exchangeCoupon(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        UserSession.call(true, PATH_EXCHANGE, params, CouponsShell.class, new ResultCallback<CouponsShell>() {
            @Override
            public void onSucceed(CouponsShell object) {
                if (callback != null) {
                    // A null coupon list is turned into an empty one, so onConvertSucceed never
                    // receives null.
                    callback.onConvertSucceed(object.coupons == null ? new ArrayList<CouponShell>() : object.coupons);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (callback != null) {
                    callback.onConvertFailed(msg);
                }
            }

            @Override
            public void onFailed(NetworkManager.ErrorInfo errorInfo) {
                onFailed(errorInfo.code, errorInfo.message);
            }
        });
    }

    public void getCouponBanner(ResultCallback<CouponBannerRequest.Response> callback) {
        // Answers the callback given here, not the CouponCallback field.
        send(new CouponBannerRequest(), callback);
    }

    public void getCountStatus(ResultCallback<CouponCountStatusRequest.Response> callback) {
        send(new CouponCountStatusRequest(), callback);
    }

    /**
     * The parameter callback shadows the field, so these answers go only to the caller's callback,
     * which must not be null.
     */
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

/*
 * Loads two things for the reserve page through HttpClient GET requests: a project's price info
 * and its usable coupons. Each result goes to the listener passed to the constructor, but only
 * while the activity is not finishing, so a closing page gets no callback. A price failure
 * delivers null. The coupon request handles only success and always passes false for
 * showPreferentialDialog, together with the coupon list and the event that JsonParser reads from
 * the same body.
 */
package com.zallalio.ayb.net;

import android.app.Activity;

import com.loopj.android.http.RequestParams;
import com.zallalio.ayb.App;
import com.zallalio.ayb.activity.ResponseHandler;
import com.zallalio.ayb.bean.Preferential;
import com.zallalio.ayb.bean.PreferentialEvent;
import com.zallalio.ayb.bean.ProjectPrice;
import com.zallalio.ayb.http.HttpClient;
import com.zallalio.ayb.util.JsonParser;

import java.util.List;

/**
 * 预约页的数据：项目价格说明、可用的优惠券
 */
public class ReservePresenter {

    private final Activity activity;
    private final PreferentialListener preferentialListener;
    private final PriceListener priceListener;

    public ReservePresenter(Activity activity, PreferentialListener preferentialListener, PriceListener priceListener) {
        this.activity = activity;
        this.preferentialListener = preferentialListener;
        this.priceListener = priceListener;
    }

    /**
     * 项目的价格说明，取不到时回调 null
     */
    public void loadProjectInfo(String token, String keyword) {
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        params.put("city", App.getCity());
        // The keyword and the city from App go as query parameters.
        HttpClient.get(activity, "/projects/price", null, params, new ResponseHandler(null) {
            @Override
            public boolean onSuccess(String res) {
                // The check skips delivery to a page that is already closing.
                if (!activity.isFinishing()) {
                    priceListener.onPriceLoaded(JsonParser.parseProjectPrice(res));
                }
                return true;
            }

            @Override
            public void onFailure(String res) {
                if (!activity.isFinishing()) {
                    // A failure still calls back with null, so the page can end its loading state.
                    priceListener.onPriceLoaded(null);
                }
            }
        });
    }

    /**
     * 这个项目可用的优惠券，orderId 为 0 时是新订单
     */
    public void loadPreferentials(String keyword, long orderId) {
        // With no logged-in user, no request is made and the listener is never called.
        if (App.getUser() == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("status", "0");
        params.put("keyword", keyword);
        params.put("city", App.getCity());
        // Only a positive id is sent. With orderId 0, order_id is left out and the coupons are for
        // a new order.
        if (orderId > 0) {
            params.put("order_id", String.valueOf(orderId));
        }
        HttpClient.get(activity, "/v1/coupons/index", null, params, new ResponseHandler(null) {
            @Override
            public boolean onSuccess(String res) {
                if (!activity.isFinishing()) {
                    // The list and the event are both parsed from the same response text.
                    preferentialListener.onPreferentialsLoaded(JsonParser.parsePreferentials(res), false,
                            JsonParser.parsePreferentialEvent(res));
                }
                return true;
            }
        });
    }

    public interface PreferentialListener {
        void onPreferentialsLoaded(List<Preferential> preferentials, boolean showPreferentialDialog,
                                   PreferentialEvent event);
    }

    public interface PriceListener {
        void onPriceLoaded(ProjectPrice price);
    }
}

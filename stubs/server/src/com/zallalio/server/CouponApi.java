// Stand-in for the app's server: the coupon group: the account's coupons by status, their counts, the coupon page's banner, redeeming a code, and the coupons that fit a booking.
package com.zallalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.zallalio.server.ApiHandler.ApiError;
import static com.zallalio.server.ApiHandler.isEmpty;

public class CouponApi {

    private final State state;
    private final Payments payments;

    CouponApi(State state) {
        this.state = state;
        this.payments = state.payments;
    }

    void register(ApiHandler api) {
        api.route("/v1/coupon/lists", true, this::list);
        api.route("/v1/coupon/countStatus", true, this::countStatus);
        api.route("/v2/cms/getCouponBanner", false, this::banner);
        api.route("/v1/coupon/exchange", true, this::exchange);
        api.route("/v2/coupon/suggest", true, this::suggest);
    }

    // 我的优惠券：status 如 "{0,1}"（1 未使用，2 已使用，3 已过期），limit="起始,条数"；{coupons:[{coupon}], account}
    private JsonElement list(Account account, Map<String, String> params, Headers headers) throws ApiError {
        String status = params.getOrDefault("status", "");
        List<Payments.Coupon> matched = new ArrayList<>();
        for (Payments.Coupon coupon : coupons(account)) {
            if (isEmpty(status) || status.contains(String.valueOf(coupon.status))) {
                matched.add(coupon);
            }
        }
        return answer(OrderCenterApi.slice(matched, params.get("limit")));
    }

    // 各状态的张数：{count:{unused, used, expire}}
    private JsonElement countStatus(Account account, Map<String, String> params, Headers headers) {
        int[] counts = new int[4];
        for (Payments.Coupon coupon : coupons(account)) {
            counts[coupon.status]++;
        }
        JsonObject count = new JsonObject();
        count.addProperty("unused", String.valueOf(counts[1]));
        count.addProperty("used", String.valueOf(counts[2]));
        count.addProperty("expire", String.valueOf(counts[3]));
        JsonObject answer = new JsonObject();
        answer.add("count", count);
        return answer;
    }

    // 优惠券页的 Banner：城市的运营位 coupon_banner 的第一个，没有时为空
    private JsonElement banner(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        City city = ApiHandler.city(state, params, headers, false);
        List<Ad> ads = state.ads("coupon_banner", city == null ? "" : city.pinyin, ApiHandler.nowSeconds());
        JsonObject answer = new JsonObject();
        answer.addProperty("picUrl", ads.isEmpty() ? "" : ads.get(0).picture);
        answer.addProperty("link", ads.isEmpty() ? "" : ads.get(0).routerData);
        return answer;
    }

    // 兑换：code；每个兑换码每个账户用一次；{coupons:[{coupon}]}
    private JsonElement exchange(Account account, Map<String, String> params, Headers headers) throws ApiError {
        Payments.CouponCode code = payments.couponCode(params.get("code"));
        if (code == null) {
            throw new ApiError(400, 400, 31, "兑换码不存在");
        }
        Payments.Coupon coupon;
        synchronized (payments) {
            Payments.Wallet wallet = payments.wallet(account.phone);
            if (wallet.redeemed.contains(code.code)) {
                throw new ApiError(400, 400, 32, "兑换码已使用");
            }
            wallet.redeemed.add(code.code);
            coupon = payments.addCoupon(wallet, code.name, code.amount, code.scode, code.days);
        }
        List<Payments.Coupon> added = new ArrayList<>();
        added.add(coupon);
        JsonObject answer = answer(added);
        answer.remove("account");
        return answer;
    }

    // 下单页可用的券：scode 的或不限服务的未使用券，面额大的在前
    private JsonElement suggest(Account account, Map<String, String> params, Headers headers) {
        String scode = params.getOrDefault("scode", "");
        List<Payments.Coupon> matched = new ArrayList<>();
        for (Payments.Coupon coupon : coupons(account)) {
            if (coupon.status == 1 && (coupon.scode.isEmpty() || coupon.scode.equals(scode))) {
                matched.add(coupon);
            }
        }
        matched.sort((a, b) -> b.amount - a.amount);
        return answer(matched);
    }

    /** The account's coupons, the ones past their end marked expired. */
    private List<Payments.Coupon> coupons(Account account) {
        synchronized (payments) {
            List<Payments.Coupon> list = new ArrayList<>(payments.wallet(account.phone).coupons);
            for (Payments.Coupon coupon : list) {
                if (coupon.status == 1 && coupon.endtime < System.currentTimeMillis()) {
                    coupon.status = 3;
                }
            }
            return list;
        }
    }

    private static JsonObject answer(List<Payments.Coupon> list) {
        JsonArray coupons = new JsonArray();
        for (Payments.Coupon coupon : list) {
            JsonObject item = new JsonObject();
            item.addProperty("id", coupon.id);
            item.addProperty("name", coupon.name);
            item.addProperty("amount", coupon.amount);
            item.addProperty("status", coupon.status);
            item.addProperty("status_desc", coupon.status == 1 ? "未使用" : coupon.status == 2 ? "已使用" : "已过期");
            item.addProperty("starttime", coupon.endtime - 30 * 86400000L);
            item.addProperty("endtime", coupon.endtime);
            item.addProperty("sevcode", coupon.scode);
            item.addProperty("city_desc", "不限地域");
            item.addProperty("week_desc", "不限时间");
            item.addProperty("detail", coupon.scode.isEmpty() ? "全部服务可用" : "限" + coupon.scode + "使用");
            item.addProperty("deleted", "no");
            item.addProperty("locked", "no");
            JsonObject shell = new JsonObject();
            shell.add("coupon", item);
            coupons.add(shell);
        }
        JsonObject answer = new JsonObject();
        answer.add("coupons", coupons);
        answer.add("account", ApiHandler.accountBean(list.size()));
        return answer;
    }
}

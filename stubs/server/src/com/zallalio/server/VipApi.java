// Stand-in for the app's server: the vip group: the member recharge levels of the city.
package com.zallalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.Map;

import static com.zallalio.server.ApiHandler.ApiError;

public class VipApi {

    private final State state;

    VipApi(State state) {
        this.state = state;
    }

    void register(ApiHandler api) {
        api.route("/v3/plato/recharge", false, this::rechargeLevels);
    }

    // 充值档位：City 头（或 cityID）的城市的档位，{__ver, levels:[{id,key,amount（分）,title,icon,showGift,gift}]}；有赠送时 showGift 为 on，gift 为 {giftTitle,sendAmount,sendCoupons}，否则 off、null
    private JsonElement rechargeLevels(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        City city = ApiHandler.city(state, params, headers, true);
        JsonArray levels = new JsonArray();
        for (City.RechargeLevel level : city.rechargeLevels) {
            JsonObject item = new JsonObject();
            item.addProperty("id", city.id + "_" + level.key);
            item.addProperty("key", level.key);
            item.addProperty("amount", level.amount * 100);
            item.addProperty("icon", ApiHandler.image("recharge_" + level.key.toLowerCase(), 96, 96));
            if (level.hasGift()) {
                StringBuilder giftTitle = new StringBuilder();
                if (level.sendAmount > 0) {
                    giftTitle.append("送").append(level.sendAmount).append("元");
                }
                if (!level.sendCoupons.isEmpty()) {
                    giftTitle.append(giftTitle.length() > 0 ? "及优惠券" : "送优惠券");
                }
                JsonArray coupons = new JsonArray();
                for (String coupon : level.sendCoupons) {
                    coupons.add(coupon);
                }
                JsonObject gift = new JsonObject();
                gift.addProperty("giftTitle", giftTitle.toString());
                gift.addProperty("sendAmount", level.sendAmount > 0 ? level.sendAmount + "元" : "");
                gift.add("sendCoupons", coupons);
                item.addProperty("title", "充" + level.amount + "元" + giftTitle);
                item.addProperty("showGift", "on");
                item.add("gift", gift);
            } else {
                item.addProperty("title", "充" + level.amount + "元");
                item.addProperty("showGift", "off");
                item.add("gift", null);
            }
            levels.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("__ver", "1");
        answer.add("levels", levels);
        return answer;
    }
}

// Stand-in for the app's server: the order center: orders of every kind set up for a phone, and what the customer does with them afterwards.
package com.zallalio.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.Map;

import static com.zallalio.server.ApiHandler.ApiError;

public class OrderCenterApi {

    private final State state;

    OrderCenterApi(State state) {
        this.state = state;
    }

    void register(ApiHandler api) {
    }

    // 管理端下单：phone, type（ORDER_OC 等，默认保洁）, status；没有地址的账户先加一个
    static Order create(State state, Map<String, String> fields) {
        String phone = fields.getOrDefault("phone", "").trim();
        if (phone.isEmpty()) {
            throw new IllegalArgumentException("missing phone");
        }
        Account account = state.account(phone);
        JsonObject house = state.houses(account).isEmpty() ? null : state.houses(account).get(0);
        if (house == null) {
            house = new JsonObject();
            house.addProperty("city", "beijing");
            house.addProperty("cityName", "北京");
            house.addProperty("nameAddr", "朝阳区望京街");
            house.addProperty("detailAddr", "1号楼101");
            house.addProperty("linkman", "王女士");
            house.addProperty("phone", phone);
            house = state.putHouse(account, house, true);
        }
        Order order = state.addOrder(account, OrderApi.SCODE_BAOJIE, "日常保洁", "北京", house,
                System.currentTimeMillis() + 86400000L, 3, 1, "", State.BAOJIE_PRICE);
        order.type = fields.getOrDefault("type", OrderApi.CHANNEL_OC);
        String status = fields.get("status");
        if (status != null && !status.isEmpty()) {
            state.setOrderStatus(order, status);
        }
        return order;
    }
}

// Stand-in for the app's server: the house group: the customer's service addresses (list, add, edit, delete).
package com.zallalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.util.Map;

import static com.zallalio.server.ApiHandler.ApiError;
import static com.zallalio.server.ApiHandler.isEmpty;

public class HouseApi {

    private final State state;

    HouseApi(State state) {
        this.state = state;
    }

    void register(ApiHandler api) {
        api.route("/v2/house/suggest", true, this::list);
        api.route("/v2/house/put", true, this::add);
        api.route("/v2/house/update", true, this::update);
        api.route("/v1/house/delete", true, this::delete);
    }

    // 地址列表：city（拼音）给出时只要这个城市的，{houses:[{house}]}，新加的在前
    private JsonElement list(Account account, Map<String, String> params, Headers headers) {
        String city = params.get("city");
        JsonArray houses = new JsonArray();
        for (JsonObject house : state.houses(account)) {
            if (isEmpty(city) || city.trim().equalsIgnoreCase(State.text(house, "city"))) {
                houses.add(shell(house));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("houses", houses);
        return answer;
    }

    // 新增地址：house 为 HouseDto 的 JSON，回 {house}，带新的 id
    private JsonElement add(Account account, Map<String, String> params, Headers headers) throws ApiError {
        JsonObject house = house(params, headers);
        return shell(state.putHouse(account, house, true));
    }

    // 修改地址：house.id 必须是自己的
    private JsonElement update(Account account, Map<String, String> params, Headers headers) throws ApiError {
        JsonObject house = house(params, headers);
        if (state.house(account, State.text(house, "id")) == null) {
            throw new ApiError(404, ApiHandler.ERROR_SERVE_NO, 1, "地址不存在");
        }
        return shell(state.putHouse(account, house, false));
    }

    // 删除地址：houseID，回被删的 {house}
    private JsonElement delete(Account account, Map<String, String> params, Headers headers) throws ApiError {
        JsonObject house = state.deleteHouse(account, params.get("houseID"));
        if (house == null) {
            throw new ApiError(404, ApiHandler.ERROR_SERVE_NO, 1, "地址不存在");
        }
        return shell(house);
    }

    /**
     * The house of the request, checked as the app's form does; its city (pinyin) comes from the
     * city name, else the City header, and addr is the whole address.
     */
    private JsonObject house(Map<String, String> params, Headers headers) throws ApiError {
        JsonObject house;
        try {
            JsonElement parsed = JsonParser.parseString(params.getOrDefault("house", ""));
            if (!parsed.isJsonObject()) {
                throw new JsonParseException("not an object");
            }
            house = parsed.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new ApiError(400, 400, 1, "house must be a JSON object");
        }
        String linkman = State.text(house, "linkman").trim();
        if (linkman.length() < 2 || linkman.length() > 20) {
            throw new ApiError(400, 400, 2, "联系人需 2 到 20 个字");
        }
        if (!AccountApi.isPhone(State.text(house, "phone"))) {
            throw new ApiError(400, 400, 3, "请输入正确的联系电话");
        }
        String detail = State.text(house, "detailAddr").trim();
        if (detail.isEmpty() || detail.length() > 50) {
            throw new ApiError(400, 400, 4, "请填写门牌号，不超过 50 个字");
        }
        City city = null;
        for (City one : state.cities()) {
            if (!State.text(house, "cityName").isEmpty() && State.text(house, "cityName").startsWith(one.name)) {
                city = one;
            }
        }
        if (city == null) {
            city = state.city(State.text(house, "city"));
        }
        if (city == null) {
            city = ApiHandler.city(state, params, headers, true);
        }
        house.addProperty("city", city.pinyin);
        if (State.text(house, "cityName").isEmpty()) {
            house.addProperty("cityName", city.name);
        }
        house.addProperty("addr", State.address(house));
        house.addProperty("status", 1);
        return house;
    }

    private static JsonObject shell(JsonObject house) {
        JsonObject shell = new JsonObject();
        shell.add("house", house);
        return shell;
    }
}

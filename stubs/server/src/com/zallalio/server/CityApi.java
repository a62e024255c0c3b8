// Stand-in for the app's server: the city group: the cities the service runs in, and where users are.
package com.zallalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.Map;

import static com.zallalio.server.ApiHandler.ApiError;
import static com.zallalio.server.ApiHandler.isEmpty;

public class CityApi {

    // 热门城市：城市列表的前几个
    static final int HOT_CITIES = 2;

    private final State state;

    CityApi(State state) {
        this.state = state;
    }

    void register(ApiHandler api) {
        api.route("/v2/city/lists", false, this::cityList);
        api.route("/v1/customer/trace", false, this::trace);
    }

    // 城市列表：allCities 全部，hotCities 前 HOT_CITIES 个，各为 {city:{name,pinyin,firstLetter,baiduCode,isOnlineCustSvc}}
    private JsonElement cityList(Account ignored, Map<String, String> params, Headers headers) {
        JsonArray all = new JsonArray();
        JsonArray hot = new JsonArray();
        for (City city : state.cities()) {
            JsonObject dto = new JsonObject();
            dto.addProperty("name", city.name);
            dto.addProperty("pinyin", city.pinyin);
            dto.addProperty("firstLetter", city.pinyin.substring(0, 1).toUpperCase());
            dto.addProperty("baiduCode", city.id);
            dto.addProperty("isOnlineCustSvc", city.vipAttribute > 0 ? "1" : "0");
            JsonObject shell = new JsonObject();
            shell.add("city", dto);
            all.add(shell);
            if (hot.size() < HOT_CITIES) {
                hot.add(shell.deepCopy());
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("allCities", all);
        answer.add("hotCities", hot);
        return answer;
    }

    // 定位上报：lat、lng 必填，其余照收
    private JsonElement trace(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        if (isEmpty(params.get("lat")) || isEmpty(params.get("lng"))) {
            throw new ApiError(400, 400, 1, "lat and lng are required");
        }
        return new JsonObject();
    }
}

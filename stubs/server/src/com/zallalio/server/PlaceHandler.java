// Stand-in for the map service's place search (the map SDK stand-in asks it): the places it knows in each city.
package com.zallalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * GET /place/v2/suggestion?query=&amp;region= (the city's name) answers
 * {"status":0,"result":[{name, address, city, location:{lat, lng}}]}: the city's places whose name
 * or address holds the query, at most LIMIT.
 */
public class PlaceHandler extends BaseHandler {

    static final String PREFIX = "/place/";
    static final int LIMIT = 10;

    // 城市, 地点, 地址, 纬度, 经度
    private static final List<String[]> PLACES = Arrays.asList(
            new String[]{"北京", "望京SOHO", "朝阳区阜通东大街6号", "39.9966", "116.4806"},
            new String[]{"北京", "望京西园", "朝阳区望京西园四区", "40.0012", "116.4687"},
            new String[]{"北京", "国贸大厦", "朝阳区建国门外大街1号", "39.9087", "116.4605"},
            new String[]{"北京", "中关村大厦", "海淀区中关村大街27号", "39.9836", "116.3162"},
            new String[]{"上海", "陆家嘴环路", "浦东新区陆家嘴环路1000号", "31.2363", "121.5054"},
            new String[]{"上海", "人民广场", "黄浦区人民大道120号", "31.2304", "121.4737"},
            new String[]{"广州", "广州塔", "海珠区阅江西路222号", "23.1065", "113.3245"});

    public PlaceHandler(State state) {
        super(state);
    }

    @Override
    protected void serve(HttpExchange exchange, String path) throws IOException {
        if (!path.equals(PREFIX + "v2/suggestion")) {
            notFound(exchange);
            return;
        }
        // Only the query and region parameters are read here. Any other parameter, such as the
        // access key the public place-suggestion service requires, is ignored, so a request
        // without a key still gets status 0.
        Map<String, String> query = form(exchange);
        String keyword = query.getOrDefault("query", "").trim();
        String region = query.getOrDefault("region", "").trim();
        JsonArray result = new JsonArray();
        for (String[] place : PLACES) {
            if (result.size() < LIMIT && !keyword.isEmpty() && (region.isEmpty() || region.startsWith(place[0]))
                    && (place[1].contains(keyword) || place[2].contains(keyword))) {
                JsonObject location = new JsonObject();
                location.addProperty("lat", Double.parseDouble(place[3]));
                location.addProperty("lng", Double.parseDouble(place[4]));
                JsonObject one = new JsonObject();
                one.addProperty("name", place[1]);
                one.addProperty("address", place[2]);
                one.addProperty("city", place[0] + "市");
                one.add("location", location);
                result.add(one);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.add("result", result);
        sendJson(exchange, 200, answer);
    }
}

// Stand-in for the app's server: the mall group: the mall's channels in the city.
package com.zallalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.Map;

import static com.zallalio.server.ApiHandler.ApiError;

public class MallApi {

    private final State state;

    MallApi(State state) {
        this.state = state;
    }

    void register(ApiHandler api) {
        api.route("/v2/dianshang/channelpage/lists", false, this::channelList);
    }

    // 商城频道：City 头（或 cityID）的城市的频道，按 Tab 顺序，{cates:[{code,name,title,subtitle,image,score}]}；score 越大越靠前
    private JsonElement channelList(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        City city = ApiHandler.city(state, params, headers, true);
        JsonArray cates = new JsonArray();
        int count = city.channels.size();
        for (int i = 0; i < count; i++) {
            City.Channel channel = city.channels.get(i);
            JsonObject cate = new JsonObject();
            cate.addProperty("code", channel.code);
            cate.addProperty("name", channel.name);
            cate.addProperty("title", channel.title);
            cate.addProperty("subtitle", channel.subtitle);
            cate.addProperty("image", ApiHandler.image("channel_" + channel.code.toLowerCase(), 120, 120));
            cate.addProperty("score", String.valueOf(count - i));
            cates.add(cate);
        }
        JsonObject answer = new JsonObject();
        answer.add("cates", cates);
        return answer;
    }
}

// Stand-in for the app's server: the cms group: the mine page's menu for the city.
package com.zallalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.Map;

import static com.zallalio.server.ApiHandler.ApiError;

public class CmsApi {

    private final State state;

    CmsApi(State state) {
        this.state = state;
    }

    void register(ApiHandler api) {
        api.route("/v2/cms/listMenuConf", false, this::menuList);
    }

    // 我的页面菜单：cityID（拼音或 ID，没有时取 City 头）的菜单，{sourceconf:[{id,title,subtitle,routerData,picture:{picture,id,pictureName}}], isHaveCustomerService}；没选城市时为空
    private JsonElement menuList(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        City city = ApiHandler.city(state, params, headers, false);
        JsonArray list = new JsonArray();
        if (city != null) {
            for (City.Menu menu : city.menus) {
                JsonObject picture = new JsonObject();
                picture.addProperty("picture", ApiHandler.image("menu_" + menu.id, 64, 64));
                picture.addProperty("id", menu.id);
                picture.addProperty("pictureName", menu.id + ".png");
                JsonObject item = new JsonObject();
                item.addProperty("id", menu.id);
                item.addProperty("title", menu.title);
                item.addProperty("subtitle", menu.subtitle);
                item.addProperty("routerData", menu.routerData);
                item.add("picture", picture);
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("sourceconf", list);
        // 与城市列表的 isOnlineCustSvc 一致
        answer.addProperty("isHaveCustomerService", city != null && city.vipAttribute > 0);
        return answer;
    }
}

// Stand-in for the app's server: the discover group: categories, all services, a service's page and questions, hot words and search, and the statistics host's clicks.
package com.zallalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.zallalio.server.ApiHandler.ApiError;
import static com.zallalio.server.ApiHandler.isEmpty;

public class DiscoverApi {

    // 服务详情页每次请求给出的模块数
    static final int DETAIL_PAGE_SIZE = 2;

    /** One category of services: the booking path its services use, its code and name. */
    static class Category {
        final String path;
        final String code;
        final String name;

        Category(String path, String code, String name) {
            this.path = path;
            this.code = code;
            this.name = name;
        }
    }

    /** One kind of goods of the mall, found by search. */
    static class Goods {
        final String id;
        final String name;

        Goods(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    // 服务分类，按预约页面的路由路径
    private final Map<String, Category> categories = new LinkedHashMap<>();
    // 服务的起价（元）、价格单位和服务内容
    private final Map<String, String[]> offers = new HashMap<>();
    // 服务的常见问题：scode → [问题, 回答]…
    private final Map<String, List<String[]>> questions = new HashMap<>();
    // 商城的商品，各城市相同
    private final List<Goods> goods = new ArrayList<>();

    private final State state;

    DiscoverApi(State state) {
        this.state = state;
        categories.put("baojie", new Category("baojie", "CATE_BAOJIE", "保洁清洁"));
        categories.put("zengzhi", new Category("zengzhi", "CATE_ZENGZHI", "家电清洗"));
        categories.put("xihu", new Category("xihu", "CATE_XIHU", "洗衣洗护"));
        offers.put("AYB_BAOJIE", new String[]{String.valueOf((long) State.BAOJIE_PRICE), "元/小时",
                "厨房、卫生间、客厅、卧室的日常清洁"});
        offers.put("AYB_ZENGZHI", new String[]{"120", "元/台", "空调、油烟机、洗衣机拆洗"});
        offers.put("AYB_XIHU", new String[]{"30", "元/件", "上门取送，衣物、鞋、包的洗护"});
        offers.put(BookingApi.SCODE_GANXI, new String[]{"15", "元/件", "上门取件，衬衫、西装、大衣干洗"});
        offers.put(IntentionApi.SCODE_BAOMU, new String[]{"5000", "元/月", "住家照护老人、婴幼儿、孕产妇"});
        questions.put("AYB_BAOJIE", Arrays.asList(
                new String[]{"保洁需要自备工具吗？", "阿姨自带清洁工具和清洁剂。"},
                new String[]{"可以取消预约吗？", "服务开始前可在订单中取消。"}));
        questions.put("AYB_ZENGZHI", Arrays.asList(
                new String[]{"清洗一台空调要多久？", "挂机约一小时，柜机约一个半小时。"},
                new String[]{"清洗后有保修吗？", "清洗后七天内出现问题免费返工。"}));
        questions.put("AYB_XIHU", Arrays.asList(
                new String[]{"多久可以洗好？", "取件后三到五天送回。"},
                new String[]{"洗坏了怎么办？", "按衣物价格赔付。"}));
        questions.put(BookingApi.SCODE_GANXI, Arrays.<String[]>asList(
                new String[]{"什么时候上门取件？", "按您选的时段上门。"}));
        questions.put(IntentionApi.SCODE_BAOMU, Arrays.<String[]>asList(
                new String[]{"提交后多久有回复？", "顾问一个工作日内联系您。"}));
        goods.add(new Goods("G1001", "厨房清洁剂"));
        goods.add(new Goods("G1002", "除螨洗衣液"));
        goods.add(new Goods("G1003", "空调清洗剂"));
        goods.add(new Goods("G1004", "收纳箱"));
    }

    void register(ApiHandler api) {
        api.route("/v3/cms/getcitycatepage", false, this::catePage);
        api.route("/v3/cms/getallsvcpage", false, this::allServices);
        api.route("/v3/cms/getscodepage", false, this::servePage);
        api.route("/v1/cms/scodequestionlists", false, this::questionList);
        api.route("/v1/cms/hotwords", false, this::hotWords);
        api.route("/v2/city/searchHotword", false, this::search);
        api.route("/v1/stats/click", false, this::click);
    }

    /** Whether the code names a category (in any city). */
    boolean isCategory(String code) {
        for (Category category : categories.values()) {
            if (category.code.equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** The category of this code among the city's services, or null. */
    Category category(City city, String code) {
        for (Category category : categories(city)) {
            if (category.code.equals(code)) {
                return category;
            }
        }
        return null;
    }

    // 城市开通的服务所在的分类，按首页顺序
    private List<Category> categories(City city) {
        List<Category> list = new ArrayList<>();
        for (City.Service service : city.services) {
            Category category = categories.get(service.path);
            if (category != null && !list.contains(category)) {
                list.add(category);
            }
        }
        return list;
    }

    // 首页的分类模块：各分类进分类页，最后一个进全部服务
    JsonObject cateBlock(City city) {
        JsonArray contents = new JsonArray();
        for (Category category : categories(city)) {
            contents.add(content(category.name, "", route("catehome", "cateCode", category.code)));
        }
        contents.add(content("全部服务", "", route("services", "categoryScode", "")));
        return block("text_4N", "服务分类", contents);
    }

    // 分类页：cityID 是分类的 code（app 首页第一页的请求），或后续页的 pageID；City 头给城市；模块一次给完
    JsonElement catePage(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        City city = ApiHandler.city(state, new HashMap<String, String>(), headers, true);
        String code = !isEmpty(params.get("pageID")) ? params.get("pageID") : params.get("cityID");
        Category category = category(city, code);
        if (category == null) {
            throw new ApiError(404, ApiHandler.ERROR_SERVE_NO, 2, "没有这个页面：" + code);
        }
        JsonArray services = new JsonArray();
        for (City.Service service : city.services) {
            if (service.path.equals(category.path)) {
                services.add(content(service.name, "", detailRoute(service)));
            }
        }
        JsonArray blocks = new JsonArray();
        if (isEmpty(params.get("startModuleID"))) {
            JsonArray banner = new JsonArray();
            banner.add(content(category.name, ApiHandler.image("cate_" + category.path, 750, 280), ""));
            blocks.add(block("pic_1N", "", banner));
            blocks.add(block("text_1N", city.name + category.name, services));
        }
        JsonObject answer = new JsonObject();
        answer.add("schema", schema(category.code, category.name, String.valueOf(blocks.size()), true));
        answer.add("share", share(category.name, city, "catehome=" + category.code));
        answer.add("blocks", blocks);
        return answer;
    }

    // 全部服务：cityID（拼音或 ID，没有时取 City 头）的服务，按分类，{share, services:[{cateName, categoryScode, blocks}]}
    private JsonElement allServices(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        City city = ApiHandler.city(state, params, headers, true);
        JsonArray list = new JsonArray();
        for (Category category : categories(city)) {
            JsonArray services = new JsonArray();
            for (City.Service service : city.services) {
                if (service.path.equals(category.path)) {
                    services.add(content(service.name, "", detailRoute(service)));
                }
            }
            JsonArray blocks = new JsonArray();
            blocks.add(block("text_1N", category.name, services));
            JsonObject item = new JsonObject();
            item.addProperty("cateName", category.name);
            item.addProperty("categoryScode", category.code);
            item.add("blocks", blocks);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("share", share("全部服务", city, "services"));
        answer.add("services", list);
        return answer;
    }

    // 服务详情：scode 在城市 cityID 的页面，模块一次 DETAIL_PAGE_SIZE 个（startModuleID 起），placeOrder 给价格和预约的路由；城市没有这个服务时 "找不到相关的配置"
    private JsonElement servePage(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        City city = ApiHandler.city(state, params, headers, true);
        City.Service service = null;
        for (City.Service each : city.services) {
            if (each.scode.equals(params.get("scode"))) {
                service = each;
            }
        }
        if (service == null || !offers.containsKey(service.scode)) {
            throw new ApiError(404, ApiHandler.ERROR_SERVE_NO, 3, "找不到相关的配置");
        }
        String[] offer = offers.get(service.scode);
        List<JsonObject> all = new ArrayList<>();
        JsonArray picture = new JsonArray();
        picture.add(content(service.name, ApiHandler.image("service_" + service.scode.toLowerCase(), 750, 280), ""));
        all.add(block("pic_1N", "", picture));
        JsonArray detail = new JsonArray();
        detail.add(content(offer[2], "", ""));
        detail.add(content(offer[0] + offer[1] + "起", "", ""));
        all.add(block("text_1N", "服务内容", detail));
        JsonArray faq = new JsonArray();
        faq.add(content("查看常见问题", "", route("commonproblem", "scode", service.scode)));
        all.add(block("text_1N", "常见问题", faq));
        JsonObject goOrder = new JsonObject();
        goOrder.addProperty("content", "立即预约");
        goOrder.addProperty("routerData", route(service.path, "scode", service.scode, "name", service.name));
        JsonObject placeOrder = new JsonObject();
        placeOrder.addProperty("price", offer[0]);
        placeOrder.addProperty("isUp", "0");
        placeOrder.addProperty("subTitle", offer[1]);
        placeOrder.addProperty("isHaveOnlineServer", false);
        placeOrder.add("goOrder", goOrder);
        JsonObject answer = modules("scode_" + service.scode, service.name, all, params.get("startModuleID"), DETAIL_PAGE_SIZE);
        answer.add("placeOrder", placeOrder);
        answer.add("share", share(service.name, city, "scode=" + service.scode));
        return answer;
    }

    // 分页的页面：startModuleID 起的 size 个模块，schema 给出下一页的 startModuleID
    JsonObject modules(String pageId, String title, List<JsonObject> all, String startModuleID, int size) throws ApiError {
        int start;
        try {
            start = isEmpty(startModuleID) ? 0 : Integer.parseInt(startModuleID.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, 400, 1, "startModuleID must be a number");
        }
        if (start < 0 || start > all.size()) {
            throw new ApiError(400, 400, 2, "startModuleID out of range");
        }
        int end = Math.min(all.size(), start + size);
        JsonArray blocks = new JsonArray();
        for (JsonObject block : all.subList(start, end)) {
            blocks.add(block);
        }
        JsonObject answer = new JsonObject();
        answer.add("schema", schema(pageId, title, String.valueOf(end), end >= all.size()));
        answer.add("blocks", blocks);
        return answer;
    }

    // 常见问题：scode 的问题和回答，{scodeName, questions:[{question, answer}]}
    private JsonElement questionList(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        String scode = params.get("scode");
        List<String[]> list = scode == null ? null : questions.get(scode.trim());
        if (list == null) {
            throw new ApiError(404, ApiHandler.ERROR_SERVE_NO, 3, "找不到相关的配置");
        }
        JsonArray items = new JsonArray();
        for (String[] question : list) {
            JsonObject item = new JsonObject();
            item.addProperty("question", question[0]);
            item.addProperty("answer", question[1]);
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("scodeName", name(scode.trim()));
        answer.add("questions", items);
        return answer;
    }

    // 热词：city（拼音，没有时取 City 头）的搜索提示词，热门服务是城市开通的服务，热门商品是商城的商品
    private JsonElement hotWords(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        Map<String, String> byCity = new HashMap<>();
        if (!isEmpty(params.get("city"))) {
            byCity.put("cityID", params.get("city"));
        }
        City city = ApiHandler.city(state, byCity, headers, true);
        JsonArray services = new JsonArray();
        for (City.Service service : city.services) {
            JsonObject word = new JsonObject();
            word.addProperty("hotword", service.name);
            services.add(word);
        }
        JsonArray hotGoods = new JsonArray();
        for (Goods each : goods) {
            JsonObject word = new JsonObject();
            word.addProperty("hotword", each.name);
            hotGoods.add(word);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("reminder", city.cuewords);
        answer.add("hotScodes", services);
        answer.add("hotGoods", hotGoods);
        return answer;
    }

    // 搜索：keywords（空格分开，任一词出现在名字里即可；互相包含也算）在城市里的服务和商品，getType 1 只搜服务，2 只搜商品，其余都搜；{hotScodes:[{scode, name, icon, routerData}]}
    private JsonElement search(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        Map<String, String> byCity = new HashMap<>();
        if (!isEmpty(params.get("city"))) {
            byCity.put("cityID", params.get("city"));
        }
        City city = ApiHandler.city(state, byCity, headers, true);
        String type = params.getOrDefault("getType", "0").trim();
        List<String> words = new ArrayList<>();
        for (String word : params.getOrDefault("keywords", "").trim().split("\\s+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        JsonArray list = new JsonArray();
        if (!type.equals("2")) {
            for (City.Service service : city.services) {
                if (matches(service.name, words)) {
                    list.add(item(service.scode, service.name, "service_" + service.scode.toLowerCase(), detailRoute(service)));
                }
            }
        }
        if (!type.equals("1")) {
            for (Goods each : goods) {
                if (matches(each.name, words)) {
                    list.add(item(each.id, each.name, "goods_" + each.id.toLowerCase(), route("goodsdetail", "id", each.id)));
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("hotScodes", list);
        return answer;
    }

    // 统计：ayb 是一次点击的 JSON，照收
    private JsonElement click(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        if (isEmpty(params.get("ayb"))) {
            throw new ApiError(400, 400, 1, "ayb is required");
        }
        state.addStat(params.get("ayb"));
        return new JsonObject();
    }

    private static boolean matches(String name, List<String> words) {
        for (String word : words) {
            if (name.contains(word) || word.contains(name)) {
                return true;
            }
        }
        return false;
    }

    private String name(String scode) {
        for (City city : state.cities()) {
            for (City.Service service : city.services) {
                if (service.scode.equals(scode)) {
                    return service.name;
                }
            }
        }
        return "";
    }

    private static JsonObject item(String scode, String name, String icon, String routerData) {
        JsonObject item = new JsonObject();
        item.addProperty("scode", scode);
        item.addProperty("name", name);
        item.addProperty("icon", ApiHandler.image(icon, 96, 96));
        item.addProperty("routerData", routerData);
        return item;
    }

    static String detailRoute(City.Service service) {
        return route("servedetail", "scode", service.scode, "name", service.name);
    }

    // 跳转配置 {"jump":[{"path":…,"parameters":{名:值,…}}]}
    static String route(String path, String... parameters) {
        JsonObject values = new JsonObject();
        for (int i = 0; i + 1 < parameters.length; i += 2) {
            values.addProperty(parameters[i], parameters[i + 1]);
        }
        JsonObject jump = new JsonObject();
        jump.addProperty("path", path);
        jump.add("parameters", values);
        JsonArray jumps = new JsonArray();
        jumps.add(jump);
        JsonObject router = new JsonObject();
        router.add("jump", jumps);
        return router.toString();
    }

    private JsonObject schema(String pageId, String title, String next, boolean last) {
        JsonObject schema = new JsonObject();
        schema.addProperty("pageID", pageId);
        schema.addProperty("versionNO", String.valueOf(state.homeVersion()));
        schema.addProperty("startModuleID", next);
        schema.addProperty("pageTitle", title);
        schema.addProperty("requestDelay", 0);
        schema.addProperty("isLast", last);
        return schema;
    }

    static JsonObject share(String title, City city, String query) {
        JsonObject share = new JsonObject();
        share.addProperty("isShow", true);
        share.addProperty("shareTitle", title + " · " + city.name);
        share.addProperty("shareDesc", city.cuewords);
        share.addProperty("shareIcon", ApiHandler.image("share_" + city.pinyin, 120, 120));
        share.addProperty("url", "https://m.app.example/?city=" + city.pinyin + (query.isEmpty() ? "" : "&" + query));
        return share;
    }

    static JsonObject block(String style, String title, JsonArray contentList) {
        JsonObject block = new JsonObject();
        block.addProperty("style", style);
        block.addProperty("title", title);
        block.addProperty("fold", false);
        block.add("contentList", contentList);
        return block;
    }

    static JsonObject content(String title, String picture, String routerData) {
        JsonObject content = new JsonObject();
        content.addProperty("title", title);
        content.addProperty("picture", picture);
        content.addProperty("routerData", routerData);
        return content;
    }
}

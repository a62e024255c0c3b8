// Stand-in for the app's server: the older native app's API host (setup, SMS code, login, pay copy).
package com.zallalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers {"status":200,"message":...,"data":{...}}; a refusal has an HTTP error status and the
 * same shape with that status. The caller's token is the X-Auth-Token header. Requests for other
 * hosts on these paths go to the business API.
 */
public class HomeserviceHandler extends BaseHandler {

    static final String HOST = "api.homeservice.example";
    static final List<String> PREFIXES = Arrays.asList("/setup", "/utility/", "/employers/",
            "/addresses", "/orders", "/employees", "/paylog", "/paycopy", "/v1/coupons/", "/cards",
            "/projects", "/wash/", "/events/", "/pay/alipay/", "/pay/weixin/");

    // /setup 不带 type 时给出的各项
    private static final Set<String> ALL_TYPES = new HashSet<>(Arrays.asList("city", "config", "project"));

    private final BaseHandler others;

    public HomeserviceHandler(State state, BaseHandler others) {
        super(state);
        this.others = others;
    }

    @Override
    protected void serve(HttpExchange exchange, String path) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || !HOST.equals(host.replaceFirst(":\\d+$", "").toLowerCase())) {
            others.handle(exchange);
            return;
        }
        Map<String, String> params = form(exchange);
        Account account = state.accountByAccessToken(exchange.getRequestHeaders().getFirst("X-Auth-Token"));
        if (path.equals("/setup")) {
            sendJson(exchange, 200, answer(200, "ok", setup(params, account)));
        } else if (path.startsWith("/utility/send/mobile/")) {
            sendCode(exchange, path.substring("/utility/send/mobile/".length()));
        } else if (path.equals("/employers/login") && exchange.getRequestMethod().equals("POST")) {
            login(exchange);
        } else if (path.equals("/projects") && city(params.get("city")) != null) {
            JsonObject data = new JsonObject();
            data.add("projects", projects(city(params.get("city"))));
            sendJson(exchange, 200, answer(200, "ok", data));
        } else if (path.equals("/projects/price")) {
            projectPrice(exchange, params.getOrDefault("keyword", ""));
        } else if (path.equals("/paycopy")) {
            // 支付方式后的优惠文案：运营位 paycopy_weixin、paycopy_zhifubao 上正在投放的第一条的标题
            JsonObject copy = new JsonObject();
            for (String name : new String[]{"weixin", "zhifubao"}) {
                List<Ad> ads = state.ads("paycopy_" + name, "", ApiHandler.nowSeconds());
                copy.addProperty(name, ads.isEmpty() ? "" : ads.get(0).title);
            }
            sendJson(exchange, 200, answer(200, "ok", copy));
        } else if (path.replaceAll("/+$", "").equals("/wash") && city(params.get("city")) != null) {
            sendJson(exchange, 200, answer(200, "ok", wash(city(params.get("city")))));
        } else if (path.startsWith("/events/") || path.equals("/setup/icon")) {
            sendJson(exchange, 200, answer(200, "ok", events(path.replaceAll("^/|/+$", ""), city(params.get("city")))));
        } else if (!state.homeservice.serve(exchange, path, params, account)) {
            sendJson(exchange, 404, answer(404, "no such path: " + path, null));
        }
    }

    static JsonObject answer(int status, String message, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("message", message);
        body.add("data", data == null ? new JsonObject() : data);
        return body;
    }

    // 配置：type 逗号分隔（city 城市列表，config 城市配置，project 服务项目，recharge 充值单号，
    // order/coupon 登录用户的状态）；city 为城市名或拼音
    private JsonObject setup(Map<String, String> params, Account account) {
        Set<String> types = new HashSet<>();
        String type = params.get("type");
        if (type == null || type.trim().isEmpty()) {
            types.addAll(ALL_TYPES);
        } else {
            types.addAll(Arrays.asList(type.split(",")));
        }
        City city = city(params.get("city"));
        JsonObject data = new JsonObject();
        if (types.contains("city")) {
            JsonArray names = new JsonArray();
            for (City each : state.cities()) {
                names.add(each.name);
            }
            data.add("city", names);
        }
        if (types.contains("config") && city != null) {
            data.addProperty("city_name", params.get("city"));
            data.add("config", config(city));
        }
        if (types.contains("project") && city != null) {
            data.add("projects", projects(city));
            data.addProperty("share_text", "我在用阿姨帮预约家政服务，推荐给你");
        }
        if (types.contains("recharge")) {
            JsonObject recharge = new JsonObject();
            recharge.addProperty("orderSn", "R" + System.currentTimeMillis());
            data.add("recharge", recharge);
        }
        if ((types.contains("order") || types.contains("coupon")) && account != null) {
            JsonObject status = new JsonObject();
            // 没有余额的账户不是会员，余额为 -1
            status.addProperty("balance", account.balance > 0 ? account.balance : -1);
            status.addProperty("couponTotal", state.homeservice.couponCount(account.phone));
            status.addProperty("couponTotalAll", state.homeservice.couponCount(account.phone));
            status.addProperty("totalOrders", state.orders(account).size());
            status.addProperty("waitOrders", 0);
            data.add("user_status", status);
        }
        return data;
    }

    private City city(String value) {
        if (value == null) {
            return null;
        }
        for (City each : state.cities()) {
            if (each.name.equals(value.trim())) {
                return each;
            }
        }
        return state.city(value);
    }

    // 在做的活动：运营位就是路径（events/dialog 首页弹窗，events/wash、events/placeorder，setup/icon），
    // 由 /_admin/ads 设置；首页弹窗是其中第一个
    private JsonObject events(String pos, City city) {
        JsonArray events = new JsonArray();
        for (Ad ad : state.ads(pos, city == null ? "" : city.pinyin, ApiHandler.nowSeconds())) {
            JsonObject event = new JsonObject();
            event.addProperty("id", Long.parseLong(ad.id));
            event.addProperty("subject", ad.title);
            event.addProperty("img_url", ad.picture);
            event.addProperty("url", ad.url);
            events.add(event);
        }
        JsonObject data = new JsonObject();
        data.add("events", events);
        if (events.size() > 0) {
            data.add("event", events.get(0));
        }
        return data;
    }

    // 城市配置：客服电话和时段，会员卡，干洗、洗鞋的价目
    private JsonObject config(City city) {
        JsonObject common = new JsonObject();
        common.addProperty("city", city.name);
        common.addProperty("tel_cs", city.hotline);
        common.addProperty("cs_starttime", "08:00");
        common.addProperty("cs_endtime", "18:00");
        JsonArray cards = cardKinds();
        JsonArray dryCleaning = new JsonArray();
        dryCleaning.add(clothes("衬衫", 15, "件"));
        dryCleaning.add(clothes("西装", 45, "套"));
        dryCleaning.add(clothes("羽绒服", 60, "件"));
        JsonArray shoes = new JsonArray();
        shoes.add(clothes("运动鞋", 30, "双"));
        shoes.add(clothes("皮鞋", 35, "双"));
        JsonObject config = new JsonObject();
        config.add("common", common);
        config.add("card", cards);
        config.add("project_dry_cleaning", dryCleaning);
        config.add("project_wash_shoes", shoes);
        return config;
    }

    // 会员卡的种类
    static JsonArray cardKinds() {
        JsonArray cards = new JsonArray();
        cards.add(card("金卡", 1000, 1, 100));
        cards.add(card("钻石卡", 3000, 2, 450));
        return cards;
    }

    private static JsonObject card(String name, double money, int type, double present) {
        JsonObject card = new JsonObject();
        card.addProperty("name", name);
        card.addProperty("money", money);
        card.addProperty("type", type);
        card.addProperty("presentMoney", present);
        card.addProperty("summary", "充" + (int) money + "元送" + (int) present + "元");
        return card;
    }

    private static JsonObject clothes(String name, double price, String unit) {
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        item.addProperty("price", price);
        item.addProperty("marketPrice", price);
        item.addProperty("unit", unit);
        return item;
    }

    // 服务项目：保洁一组，洗护一组（城市开通洗护时）
    private JsonArray projects(City city) {
        JsonArray groups = new JsonArray();
        JsonArray cleaning = new JsonArray();
        JsonObject daily = project("日常保洁", "按小时计费", "project_cleaning");
        // 下单备注：1 清洁用品，2 毛巾，3 其他需求（自己填）；opt2 是对应选项的加价
        JsonArray content = new JsonArray();
        content.add(remark(1, "阿姨自带清洁用品", "+10元", "用我家的清洁用品", ""));
        content.add(remark(2, "阿姨自带毛巾", "+5元", "用我家的毛巾", ""));
        content.add(remark(3));
        daily.add("content", content);
        cleaning.add(daily);
        cleaning.add(project("开荒保洁", "新房入住前的深度清洁", "project_land_clearing"));
        cleaning.add(project("窗帘清洗", "上门拆装", "project_wash_curtain"));
        groups.add(group("家庭保洁", cleaning));
        for (City.Service service : city.services) {
            if ("xihu".equals(service.path)) {
                JsonArray wash = new JsonArray();
                wash.add(project("洗衣", "上门取送", "project_wash_protect"));
                wash.add(project("衣物干洗", "按件计价", "project_dry_cleaning"));
                wash.add(project("鞋具洗护", "按双计价", "project_wash_shoes"));
                groups.add(group("洗护", wash));
            }
        }
        return groups;
    }

    private static JsonObject remark(int service, String... options) {
        JsonArray opt1 = new JsonArray();
        JsonArray opt2 = new JsonArray();
        for (int i = 0; i + 1 < options.length; i += 2) {
            opt1.add(options[i]);
            opt2.add(options[i + 1]);
        }
        JsonObject remark = new JsonObject();
        remark.addProperty("service", service);
        remark.add("opt1", opt1);
        remark.add("opt2", opt2);
        return remark;
    }

    private static JsonObject group(String name, JsonArray projects) {
        JsonObject group = new JsonObject();
        group.addProperty("name", name);
        group.add("projects", projects);
        return group;
    }

    // 服务项目的价格说明
    private void projectPrice(HttpExchange exchange, String keyword) throws IOException {
        double price;
        String unit;
        switch (keyword) {
            case "project_cleaning": price = 35; unit = "元/小时，2 小时起"; break;
            case "project_land_clearing": price = 8; unit = "元/平米"; break;
            case "project_wash_curtain": price = 30; unit = "元/副"; break;
            default:
                sendJson(exchange, 404, answer(404, "没有这个服务项目的价格", null));
                return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("keyword", keyword);
        data.addProperty("price", price);
        data.addProperty("intro", (int) price + unit);
        sendJson(exchange, 200, answer(200, "ok", data));
    }

    // 洗护的价目：衣物、鞋两类，取城市配置里的干洗和洗鞋价目；城市没开洗护时没有分类
    private JsonObject wash(City city) {
        JsonArray categories = new JsonArray();
        JsonObject config = config(city);
        int id = 1;
        for (String[] kind : new String[][]{{"project_dry_cleaning", "衣物"}, {"project_wash_shoes", "鞋"}}) {
            boolean open = false;
            for (City.Service service : city.services) {
                open |= "xihu".equals(service.path);
            }
            if (!open) {
                break;
            }
            JsonArray items = new JsonArray();
            for (JsonElement each : config.getAsJsonArray(kind[0])) {
                JsonObject item = each.getAsJsonObject().deepCopy();
                item.addProperty("id", id++);
                items.add(item);
            }
            JsonObject category = new JsonObject();
            category.addProperty("category_id", categories.size() + 1);
            category.addProperty("category_name", kind[1]);
            category.add("items", items);
            categories.add(category);
        }
        JsonObject data = new JsonObject();
        data.add("categories", categories);
        data.addProperty("v_data", "1");
        return data;
    }

    // 下单时按关键词找服务项目的名称，没有这个项目时为 null
    static String projectName(String keyword) {
        switch (keyword) {
            case "project_cleaning": return "日常保洁";
            case "project_land_clearing": return "开荒保洁";
            case "project_wash_curtain": return "窗帘清洗";
            case "project_wash_protect": return "洗衣";
            case "project_dry_cleaning": return "衣物干洗";
            case "project_wash_shoes": return "鞋具洗护";
            default: return null;
        }
    }

    private static JsonObject project(String name, String subtitle, String keyword) {
        JsonObject project = new JsonObject();
        project.addProperty("name", name);
        project.addProperty("subtitle", subtitle);
        project.addProperty("keyword", keyword);
        return project;
    }

    // 发验证码：路径最后是 11 位手机号；测试从 GET /_admin/sms?phone= 读到发出的验证码
    private void sendCode(HttpExchange exchange, String phone) throws IOException {
        if (!phone.matches("1\\d{10}")) {
            sendJson(exchange, 400, answer(400, "请输入正确的手机号", null));
            return;
        }
        state.sendSms(phone);
        sendJson(exchange, 200, answer(200, "验证码已发送", null));
    }

    // 登录：请求头 x_auth_username 手机号、x_auth_password 短信验证码；验证码用过即作废
    private void login(HttpExchange exchange) throws IOException {
        form(exchange);
        String phone = exchange.getRequestHeaders().getFirst("x_auth_username");
        String code = exchange.getRequestHeaders().getFirst("x_auth_password");
        if (phone == null || !state.useSms(phone.trim(), code)) {
            sendJson(exchange, 401, answer(401, "验证码错误，请重新获取", null));
            return;
        }
        Account account = state.account(phone.trim());
        Account.Token token = state.issueTokens(account, State.ACCESS_TTL_SECONDS);
        JsonObject user = new JsonObject();
        user.addProperty("id", account.userId);
        user.addProperty("employer_id", Long.parseLong(account.userId));
        user.addProperty("phone", account.phone);
        user.addProperty("token", token.accessToken);
        user.addProperty("trace_id", "T" + account.userId);
        JsonObject data = new JsonObject();
        data.add("user", user);
        sendJson(exchange, 200, answer(200, "登录成功", data));
    }
}

// Stand-in for the app's server: the native app's requests on the business and oauth hosts.
package com.zallalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.zallalio.server.DiscoverApi.block;
import static com.zallalio.server.DiscoverApi.content;

/**
 * Parameters come in the query (Get) or as a form (Post); the caller's access token is the raw
 * Authorization header, its city the City header (pinyin) and its build the User-Agent header (a
 * JSON object: appID, version-Code, APP_CHANNEL, ...). An answer is the response object itself; a
 * failure has an HTTP error status and the body {"error":{code,message,subCode,...}}. 401 means
 * the access token is unknown or expired, and the app then refreshes it on the oauth host.
 */
public class ApiHandler extends BaseHandler {

    static final String PREFIX = "/";
    static final String ASSEMBLER = "/v1/assembler/get";

    private static final Set<String> HOSTS = new HashSet<>(Arrays.asList(
            "api-gateway-cust.service.example", "api-gateway-cust-demo.service.example",
            "oauth.service.example", "oauthdemo.service.example",
            "msg.service.example", "msg-demo.service.example",
            "stats.service.example", "demo-stats.service.example"));

    // 与 NetworkManager.Error 的代码一致
    static final int ERROR_AUTH = 401;
    static final int ERROR_TOKEN = 431;
    static final int ERROR_SERVE_NO = 404;
    // 城市未开通：subCode，app 据此让用户重选城市
    static final int SUB_CITY_OFFLINE = 511101;

    // 首页每次请求给出的模块数
    static final int HOME_PAGE_SIZE = 2;

    /** One endpoint: its answer for the caller's account (null when it needs none). */
    interface Endpoint {
        JsonElement answer(Account account, Map<String, String> params, Headers headers) throws ApiError;
    }

    private static class Route {
        final boolean auth;
        final Endpoint endpoint;

        Route(boolean auth, Endpoint endpoint) {
            this.auth = auth;
            this.endpoint = endpoint;
        }
    }

    /** A refusal: the HTTP status and the error object's fields. */
    static class ApiError extends Exception {
        final int status;
        final int code;
        final int subCode;

        ApiError(int status, int code, int subCode, String message) {
            super(message);
            this.status = status;
            this.code = code;
            this.subCode = subCode;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final DiscoverApi discover;

    public ApiHandler(State state) {
        super(state);
        route("/v2/user/easemob", true, this::easemobUser);
        route("/v1/plato/get", false, this::appConfig);
        route("/v1/activityconf/splashLists", false, this::splashList);
        route("/v1/activityconf/popoutLists", false, this::popoutList);
        route("/v2/city/cityConf", false, this::cityConfig);
        route("/v3/cms/getcityhomepage", false, this::cityHomePage);
        route("/v2/cms/getAppUpdateConfig", false, this::appUpdateConfig);
        route("/v1/register", false, this::pushRegister);
        route("/appcollect", false, this::pushCollect);
        // 各组接口各自登记
        new AccountApi(state).register(this);
        new CityApi(state).register(this);
        new HouseApi(state).register(this);
        new OrderApi(state).register(this);
        new CmsApi(state).register(this);
        new MallApi(state).register(this);
        new VipApi(state).register(this);
        discover = new DiscoverApi(state);
        discover.register(this);
        new BookingApi(state).register(this);
        new OrderCenterApi(state).register(this);
        new PayApi(state).register(this);
        new CouponApi(state).register(this);
        new FeedbackApi().register(this);
        new UserApi(state).register(this);
        new HeroApi(state).register(this);
        new IntentionApi(state).register(this);
    }

    /** Serves the path; auth: only for a caller with a valid access token (else 401). */
    void route(String path, boolean auth, Endpoint endpoint) {
        routes.put(path, new Route(auth, endpoint));
    }

    /** The endpoint served at the path, or null. */
    Endpoint endpoint(String path) {
        Route route = routes.get(path);
        return route == null ? null : route.endpoint;
    }

    @Override
    protected void serve(HttpExchange exchange, String path) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || !HOSTS.contains(host.replaceFirst(":\\d+$", "").toLowerCase())) {
            notFound(exchange);
            return;
        }
        // 令牌请求按 OAuth 2.0 只收 POST，client_secret 和 refresh_token 在表单里，不进 URL
        if (normalize(path).equals("/oauth2/access_token") && !exchange.getRequestMethod().equals("POST")) {
            sendJson(exchange, 405, error(405, 0, "token requests are POST"));
            return;
        }
        Map<String, String> params = form(exchange);
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        try {
            Headers headers = exchange.getRequestHeaders();
            JsonElement answer = normalize(path).equals(ASSEMBLER)
                    ? assemble(token, params, headers)
                    : call(normalize(path), token, params, headers);
            sendJson(exchange, 200, answer);
        } catch (ApiError e) {
            sendJson(exchange, e.status, error(e.code, e.subCode, e.getMessage()));
        }
    }

    private JsonElement call(String path, String token, Map<String, String> params, Headers headers) throws ApiError {
        Route route = routes.get(path);
        if (route == null) {
            System.out.println("not served: " + path);
            throw new ApiError(404, ERROR_SERVE_NO, 0, "no such path: " + path);
        }
        Account account = null;
        if (route.auth) {
            account = state.accountByAccessToken(token);
            if (account == null) {
                throw new ApiError(401, ERROR_AUTH, 0, "登录已过期，请重新登录");
            }
        }
        return route.endpoint.answer(account, params, headers);
    }

    // 合并请求：requestList 是 [{"url":路径和查询},...]，按原样的 url 作为键返回各自的结果；未知路径不返回
    private JsonElement assemble(String token, Map<String, String> params, Headers headers) throws ApiError, IOException {
        JsonArray list;
        try {
            JsonElement parsed = JsonParser.parseString(params.getOrDefault("requestList", ""));
            if (!parsed.isJsonArray()) {
                throw new JsonParseException("not an array");
            }
            list = parsed.getAsJsonArray();
        } catch (JsonParseException | IllegalStateException e) {
            throw new ApiError(400, 400, 1, "requestList must be a JSON array");
        }
        JsonObject answers = new JsonObject();
        for (JsonElement item : list) {
            JsonElement url = item.isJsonObject() ? item.getAsJsonObject().get("url") : null;
            if (url == null || !url.isJsonPrimitive()) {
                continue;
            }
            String key = url.getAsString();
            String path = normalize(key);
            if (path.equals(ASSEMBLER) || !routes.containsKey(path)) {
                continue;
            }
            Map<String, String> query = new HashMap<>();
            parseForm(key.indexOf('?') < 0 ? null : key.substring(key.indexOf('?') + 1), query);
            answers.add(key, call(path, token, query, headers));
        }
        return answers;
    }

    // 在线客服的环信账号
    private JsonElement easemobUser(Account account, Map<String, String> params, Headers headers) {
        JsonObject answer = new JsonObject();
        answer.addProperty("user", "ayb_" + account.userId);
        answer.addProperty("passwd", "pw_" + account.userId);
        return answer;
    }

    // 应用配置：各业务取消订单的提示和支付渠道
    private JsonElement appConfig(Account ignored, Map<String, String> params, Headers headers) {
        JsonArray tips = new JsonArray();
        for (String[] tip : state.cancelTips()) {
            JsonObject item = new JsonObject();
            item.addProperty("key", tip[0]);
            item.addProperty("tip", tip[1]);
            item.addProperty("switch", tip[2]);
            item.addProperty("flowType", tip[3]);
            tips.add(item);
        }
        JsonObject cancel = new JsonObject();
        cancel.add("tips", tips);
        JsonArray channels = new JsonArray();
        List<String[]> payChannels = state.payChannels();
        for (int i = 0; i < payChannels.size(); i++) {
            String[] channel = payChannels.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("channel", channel[0]);
            item.addProperty("title", channel[1]);
            item.addProperty("subTitle", channel[2]);
            item.addProperty("isRecommend", i == 0 ? 1 : 0);
            item.addProperty("recommendUrl", "");
            item.addProperty("iconUrl", image("pay_" + channel[0], 96, 96));
            channels.add(item);
        }
        JsonObject payChannel = new JsonObject();
        payChannel.addProperty("defaultChannel", payChannels.isEmpty() ? "" : payChannels.get(0)[0]);
        payChannel.add("channels", channels);
        JsonObject answer = new JsonObject();
        answer.addProperty("__ver", "1");
        answer.add("cancel", cancel);
        answer.add("payChannel", payChannel);
        // 保洁配置：可选时长、阿姨数上限、最早上门时间、耗材套装价（元）
        JsonObject conf = new JsonObject();
        conf.addProperty("service_duration", Arrays.toString(OrderApi.HOURS));
        conf.addProperty("ayi_max", String.valueOf(BookingApi.HEROES));
        conf.addProperty("reserve_start_time", String.format("%02d:00", BookingApi.FIRST_HOUR));
        conf.addProperty("suit_moeny", "30");
        answer.add("conf", conf);
        if ("ganxi".equals(params.get("key"))) {
            BookingApi.ganxiConf(answer);
        }
        return answer;
    }

    // 启动闪屏：当前城市（没有城市时只有不限城市的）还没结束的闪屏，按 order；开始时间由 app 判断
    private JsonElement splashList(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        City city = city(params, headers, false);
        JsonArray list = new JsonArray();
        for (Ad ad : state.ads("splash", city == null ? "" : city.pinyin, nowSeconds())) {
            JsonObject item = new JsonObject();
            item.addProperty("ID", ad.id);
            item.addProperty("order", ad.order);
            item.addProperty("showCount", ad.showCount);
            item.addProperty("title", ad.title);
            item.addProperty("picUrl", ad.picture);
            item.addProperty("routerData", ad.routerData);
            item.addProperty("beginTime", ad.beginTime);
            item.addProperty("endTime", ad.endTime);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("__ver", "1");
        answer.add("blinkBannerList", list);
        return answer;
    }

    // 运营位（pos：popup_ad 首页弹窗、vip_banner …）当前城市在展示的内容
    private JsonElement popoutList(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        String pos = params.get("pos");
        if (isEmpty(pos)) {
            throw new ApiError(400, 400, 1, "missing pos");
        }
        City city = city(params, headers, false);
        JsonArray list = new JsonArray();
        for (Ad ad : state.ads(pos.trim(), city == null ? "" : city.pinyin, nowSeconds())) {
            JsonObject item = new JsonObject();
            item.addProperty("ID", ad.id);
            item.addProperty("title", ad.title);
            item.addProperty("image", ad.picture);
            item.addProperty("routerData", ad.routerData);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("bannerList", list);
        return answer;
    }

    // 城市配置：搜索提示词、客服电话、会员特权
    private JsonElement cityConfig(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        City city = city(params, headers, true);
        JsonObject answer = new JsonObject();
        answer.addProperty("homeCuewords", city.cuewords);
        answer.addProperty("custservicePhone", city.hotline);
        answer.addProperty("vipattribute", city.vipAttribute);
        return answer;
    }

    // 城市首页：模块一次给 HOME_PAGE_SIZE 个，schema 给出下一页的 startModuleID；versionNO 变了要从头刷新
    private JsonElement cityHomePage(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        // 分类页的第一页：cityID 是分类的 code
        if (discover.isCategory(params.get("cityID"))) {
            return discover.catePage(ignored, params, headers);
        }
        City city = city(params, headers, true);
        String pageId = "home_" + city.pinyin;
        String version = String.valueOf(state.homeVersion());
        if (!isEmpty(params.get("pageID")) && !pageId.equals(params.get("pageID"))) {
            throw new ApiError(404, ERROR_SERVE_NO, 2, "没有这个页面：" + params.get("pageID"));
        }
        if (!isEmpty(params.get("versionNO")) && !version.equals(params.get("versionNO"))) {
            throw new ApiError(409, 409, 1, "首页已更新，请刷新");
        }
        JsonObject answer = discover.modules(pageId, city.name, homeBlocks(city), params.get("startModuleID"), HOME_PAGE_SIZE);
        answer.add("share", DiscoverApi.share("悦家", city, ""));
        return answer;
    }

    // 首页的模块：城市的首页 Banner（运营位 home_banner）、热门服务、全部服务
    private List<JsonObject> homeBlocks(City city) {
        List<JsonObject> blocks = new java.util.ArrayList<>();
        JsonArray banners = new JsonArray();
        for (Ad ad : state.ads("home_banner", city.pinyin, nowSeconds())) {
            banners.add(content(ad.title, ad.picture, ad.routerData));
        }
        if (banners.size() > 0) {
            blocks.add(block("pic_1N", "", banners));
        }
        JsonArray hot = new JsonArray();
        JsonArray all = new JsonArray();
        for (City.Service service : city.services) {
            String booking = DiscoverApi.route(service.path, "scode", service.scode, "name", service.name);
            hot.add(content(service.name, image("service_" + service.scode.toLowerCase(), 240, 240), booking));
            all.add(content(service.name, "", DiscoverApi.detailRoute(service)));
        }
        blocks.add(discover.cateBlock(city));
        blocks.add(block("pic_3N", city.name + "热门服务", hot));
        blocks.add(block("tags_module", "全部服务", all));
        return blocks;
    }

    // 版本更新：User-Agent 中的 appID、APP_CHANNEL 的最新版本，比 version-Code 新时 isUpdate 为 "1"
    private JsonElement appUpdateConfig(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        JsonObject agent;
        try {
            JsonElement parsed = JsonParser.parseString(String.valueOf(headers.getFirst("User-Agent")));
            if (!parsed.isJsonObject()) {
                throw new JsonParseException("not an object");
            }
            agent = parsed.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new ApiError(400, 400, 1, "User-Agent is not the app's JSON");
        }
        int versionCode;
        try {
            versionCode = agent.has("version-Code") ? agent.get("version-Code").getAsInt() : 0;
        } catch (RuntimeException e) {
            throw new ApiError(400, 400, 2, "version-Code must be a number");
        }
        String appId = agent.has("appID") ? agent.get("appID").getAsString() : "";
        String channel = agent.has("APP_CHANNEL") ? agent.get("APP_CHANNEL").getAsString() : "";
        Release release = state.latestRelease(appId, channel);
        JsonObject answer = new JsonObject();
        if (release == null) {
            answer.addProperty("isUpdate", "0");
            return answer;
        }
        String host = headers.getFirst("Host");
        answer.addProperty("isUpdate", release.versionCode > versionCode ? "1" : "0");
        answer.addProperty("updateType", "1".equals(release.noticeType) ? "1" : "0");
        answer.addProperty("title", release.title);
        answer.addProperty("content", release.content);
        answer.addProperty("lastVersionNO", release.versionName);
        answer.addProperty("minOSVersionNO", "5.0");
        answer.addProperty("buttonText", "立即更新");
        answer.addProperty("downloadUrl", "https://" + (host != null ? host : "api-gateway-cust.service.example")
                + UpgradeHandler.PREFIX + "download/" + release.fileName());
        answer.addProperty("wapUrl", "https://m.app.example/");
        answer.addProperty("checkCode", release.md5);
        return answer;
    }

    // 推送：登记设备（platform, pushid, aybid, phone），城市取 City 头
    private JsonElement pushRegister(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        if (isEmpty(params.get("platform")) || isEmpty(params.get("pushid"))) {
            throw new ApiError(400, 400, 1, "platform and pushid are required");
        }
        Map<String, String> fields = new HashMap<>(params);
        String city = headers.getFirst("City");
        fields.put("city", city == null ? "" : city);
        state.registerPush(fields);
        return new JsonObject();
    }

    // 推送：消息状态（id, type：0 到达，1 到达并打开，2 点击通知，3 确认提示框）
    private JsonElement pushCollect(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        if (isEmpty(params.get("id"))) {
            throw new ApiError(400, 400, 1, "id is required");
        }
        state.pushStatus(params);
        return new JsonObject();
    }

    /**
     * The caller's city: the cityID parameter (ID or pinyin), else the City header. Null when
     * neither is given and none is required; a city where the service does not run is refused
     * with subCode 511101.
     */
    private City city(Map<String, String> params, Headers headers, boolean required) throws ApiError {
        return city(state, params, headers, required);
    }

    static City city(State state, Map<String, String> params, Headers headers, boolean required) throws ApiError {
        String value = !isEmpty(params.get("cityID")) ? params.get("cityID") : headers.getFirst("City");
        if (isEmpty(value)) {
            if (required) {
                throw new ApiError(400, ERROR_SERVE_NO, SUB_CITY_OFFLINE, "请先选择城市");
            }
            return null;
        }
        City city = state.city(value);
        if (city == null) {
            throw new ApiError(404, ERROR_SERVE_NO, SUB_CITY_OFFLINE, "当前城市暂未开通服务");
        }
        return city;
    }

    /** An image the server draws (see ImageHandler). */
    static String image(String name, int width, int height) {
        return "https://img.homeservice.example" + ImageHandler.PREFIX + name + ".png?w=" + width + "&h=" + height;
    }

    static long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    static JsonObject accountBean(double value) {
        JsonObject bean = new JsonObject();
        bean.addProperty("value", value);
        bean.addProperty("status", 1);
        bean.addProperty("freezeTime", 0);
        bean.addProperty("freezeRemark", "");
        return bean;
    }

    /** {"error":{code, message, subCode, sub_code, type, prompt_type, prompt_info}}. */
    static JsonObject error(int code, int subCode, String message) {
        JsonObject info = new JsonObject();
        info.addProperty("code", code);
        info.addProperty("message", message);
        info.addProperty("subCode", subCode);
        info.addProperty("sub_code", subCode);
        info.addProperty("type", "");
        info.addProperty("prompt_type", "");
        info.addProperty("prompt_info", "");
        JsonObject body = new JsonObject();
        body.add("error", info);
        return body;
    }

    /** The path with one leading "/" and no repeated slashes. */
    static String normalize(String path) {
        String clean = path.replaceAll("/{2,}", "/");
        int query = clean.indexOf('?');
        if (query >= 0) {
            clean = clean.substring(0, query);
        }
        return clean.startsWith("/") ? clean : "/" + clean;
    }

    static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}

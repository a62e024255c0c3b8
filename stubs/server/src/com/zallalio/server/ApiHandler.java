// Stand-in for the app's server: the native app's requests on the business and oauth hosts.
package com.zallalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Parameters come in the query (Get) or as a form (Post); the caller's access token is the raw
 * Authorization header. An answer is the response object itself; a failure has an HTTP error
 * status and the body {"error":{code,message,subCode,...}}. 401 means the access token is
 * unknown or expired, and the app then refreshes it on the oauth host.
 */
public class ApiHandler extends BaseHandler {

    static final String PREFIX = "/";
    static final String ASSEMBLER = "/v1/assembler/get";

    private static final Set<String> HOSTS = new HashSet<>(Arrays.asList(
            "api-gateway-cust.service.example", "api-gateway-cust-demo.service.example",
            "oauth.service.example", "oauthdemo.service.example"));

    // 与 NetworkManager.Error 的代码一致
    static final int ERROR_AUTH = 401;
    static final int ERROR_TOKEN = 431;

    /** One endpoint: its answer for the caller's account (null when it needs none). */
    interface Endpoint {
        JsonElement answer(Account account, Map<String, String> params) throws ApiError;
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

    public ApiHandler(State state) {
        super(state);
        route("/oauth2/access_token", false, this::accessToken);
        route("/v2/user/easemob", true, this::easemobUser);
        route("/v1/customer/account", true, this::customerAccount);
    }

    private void route(String path, boolean auth, Endpoint endpoint) {
        routes.put(path, new Route(auth, endpoint));
    }

    @Override
    protected void serve(HttpExchange exchange, String path) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || !HOSTS.contains(host.replaceFirst(":\\d+$", "").toLowerCase())) {
            notFound(exchange);
            return;
        }
        Map<String, String> params = form(exchange);
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        try {
            JsonElement answer = normalize(path).equals(ASSEMBLER)
                    ? assemble(token, params)
                    : call(normalize(path), token, params);
            sendJson(exchange, 200, answer);
        } catch (ApiError e) {
            sendJson(exchange, e.status, error(e.code, e.subCode, e.getMessage()));
        }
    }

    private JsonElement call(String path, String token, Map<String, String> params) throws ApiError {
        Route route = routes.get(path);
        if (route == null) {
            throw new ApiError(404, 404, 0, "no such path: " + path);
        }
        Account account = null;
        if (route.auth) {
            account = state.accountByAccessToken(token);
            if (account == null) {
                throw new ApiError(401, ERROR_AUTH, 0, "登录已过期，请重新登录");
            }
        }
        return route.endpoint.answer(account, params);
    }

    // 合并请求：requestList 是 [{"url":路径},...]，按原样的路径作为键返回各自的结果；未知路径不返回
    private JsonElement assemble(String token, Map<String, String> params) throws ApiError {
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
            answers.add(key, call(path, token, new HashMap<String, String>()));
        }
        return answers;
    }

    // 刷新令牌：grant_type=refresh_token；旧的一对作废
    private JsonElement accessToken(Account ignored, Map<String, String> params) throws ApiError {
        if (!"refresh_token".equals(params.get("grant_type"))) {
            throw new ApiError(400, 400, 1, "unsupported grant_type");
        }
        if (isEmpty(params.get("client_id"))) {
            throw new ApiError(400, 400, 2, "missing client_id");
        }
        Account.Token token = state.refresh(params.get("refresh_token"));
        if (token == null) {
            throw new ApiError(400, ERROR_TOKEN, 1, "refresh_token 无效");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token.accessToken);
        answer.addProperty("refresh_token", token.refreshToken);
        answer.addProperty("expires_in", token.expiresIn());
        answer.addProperty("token_type", "bearer");
        return answer;
    }

    // 在线客服的环信账号
    private JsonElement easemobUser(Account account, Map<String, String> params) {
        JsonObject answer = new JsonObject();
        answer.addProperty("user", "ayb_" + account.userId);
        answer.addProperty("passwd", "pw_" + account.userId);
        return answer;
    }

    // 个人信息和账户：余额、帮优卡、优惠券
    private JsonElement customerAccount(Account account, Map<String, String> params) {
        JsonObject cust = new JsonObject();
        cust.addProperty("phone", account.phone);
        cust.addProperty("nickName", account.nickName);
        cust.addProperty("icon", "");
        cust.addProperty("signature", "");
        cust.addProperty("sex", "0");
        cust.addProperty("vipType", "0");
        cust.addProperty("vipStatus", "0");
        cust.addProperty("vipEndTime", 0);
        cust.addProperty("showVipTag", false);
        JsonObject answer = new JsonObject();
        answer.add("cust", cust);
        answer.add("balance", accountBean(account.balance));
        answer.add("bangyouka", accountBean(0));
        answer.add("coupon", accountBean(0));
        return answer;
    }

    private static JsonObject accountBean(double value) {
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

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}

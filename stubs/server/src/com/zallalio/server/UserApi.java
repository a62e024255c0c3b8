// Stand-in for the app's server: the user group: WeChat login and binding, profile, change of phone, deregistering.
package com.zallalio.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

import static com.zallalio.server.ApiHandler.ApiError;
import static com.zallalio.server.ApiHandler.isEmpty;

/**
 * The server can't ask WeChat who an auth code belongs to: here the code names the WeChat user,
 * the same code is the same user (openid "o_" + code, unionid "u_" + code).
 */
public class UserApi {

    // 微信授权结果：isBind "1" 已绑定手机号，"2" 未绑定；statusCode 2 微信已绑定其他账户
    static final String BOUND = "1";
    static final String UNBOUND = "2";
    static final int WECHAT_BOUND_ELSEWHERE = 2;
    // 换手机号的验证码错误、手机号已被使用（与 app 的 SetNewPhonePresenter 一致）
    static final int SUB_VCODE = 5001;
    static final int SUB_PHONE_USED = 5003;
    // 不能注销：有未完成的订单
    static final int SUB_ORDER_UNFINISHED = 50001;
    // 不能换手机号：有进行中的签约订单
    static final int SUB_SIGN_ORDER = 50002;

    private final State state;

    UserApi(State state) {
        this.state = state;
    }

    void register(ApiHandler api) {
        api.route("/v1/wechat/verifyforlogin", false, this::verifyForLogin);
        api.route("/v1/wechat/isbindwechat", false, this::isBindWechat);
        api.route("/v1/sms/vcodeforwechatbind", false, this::vcodeForBind);
        api.route("/v1/wechat/bindphone", false, this::bindPhone);
        api.route("/v1/wechat/verifyforbind", true, this::verifyForBind);
        api.route("/v1/wechat/unbind", true, this::unbind);
        api.route("/v1/customer/update", true, this::update);
        api.route("/v1/customer/updateName", true, this::updateName);
        api.route("/v1/customer/checksignorder", true, this::checkSignOrder);
        api.route("/v1/customer/changePhone", true, this::changePhone);
        api.route("/v1/customer/checkderegister", true, this::checkDeregister);
        api.route("/v1/customer/sendSms4deregister", true, this::sendDeregisterCode);
        api.route("/v1/customer/deregister", true, this::deregister);
    }

    // 微信登录：code 的微信用户已绑定手机号时登录（token），否则交回微信用户信息去绑定手机号
    private JsonElement verifyForLogin(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        String code = code(params);
        JsonObject answer = wechatUser(code);
        Account account = state.accountByOpenid(openid(code));
        answer.addProperty("isBind", account == null ? UNBOUND : BOUND);
        if (account != null) {
            answer.addProperty("custphone", account.phone);
            answer.add("token", tokens(state.issueTokens(account, State.ACCESS_TTL_SECONDS)));
        }
        return answer;
    }

    // 手机号是否已绑定微信：data 为 {phone,time,signature}；result "1" 已绑定（带微信用户信息），"0" 没有
    private JsonElement isBindWechat(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        String phone = phoneOf(data(params));
        Account account = state.hasAccount(phone) ? state.account(phone) : null;
        JsonObject answer = new JsonObject();
        boolean bound = account != null && account.openid != null;
        answer.addProperty("result", bound ? "1" : "0");
        if (bound) {
            answer.add("userinfo", userInfo(account.openid.substring(2)));
        }
        return answer;
    }

    // 绑定微信用的短信验证码：data 为 {phone,time,signature}
    private JsonElement vcodeForBind(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        state.sendSms(phoneOf(data(params)));
        return new JsonObject();
    }

    // 微信账号绑定手机号并登录：data 为 {phone,vcode,openid,unionid,channel}，回答令牌
    private JsonElement bindPhone(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        JsonObject data = data(params);
        String phone = phoneOf(data);
        String openid = State.text(data, "openid");
        if (isEmpty(openid) || !openid.startsWith("o_")) {
            throw new ApiError(400, 400, 2, "微信授权已失效，请重新登录");
        }
        if (state.accountByOpenid(openid) != null) {
            throw new ApiError(400, 400, 3, "该微信已绑定其他手机号");
        }
        if (state.hasAccount(phone) && state.account(phone).openid != null) {
            throw new ApiError(400, 400, 4, "该手机号已绑定其他微信");
        }
        if (!state.useSms(phone, State.text(data, "vcode"))) {
            throw new ApiError(400, AccountApi.ERROR_VCODE, 1, "验证码错误，请重新获取");
        }
        Account account = state.account(phone);
        account.openid = openid;
        return tokens(state.issueTokens(account, State.ACCESS_TTL_SECONDS));
    }

    // 把 code 的微信绑定到当前账户；已绑定别的账户时 statusCode 为 2，不改绑定
    private JsonElement verifyForBind(Account account, Map<String, String> params, Headers headers) throws ApiError {
        String code = code(params);
        JsonObject answer = wechatUser(code);
        Account owner = state.accountByOpenid(openid(code));
        if (owner != null && owner != account) {
            answer.addProperty("statusCode", WECHAT_BOUND_ELSEWHERE);
            return answer;
        }
        account.openid = openid(code);
        answer.addProperty("statusCode", 1);
        answer.addProperty("isBind", BOUND);
        answer.addProperty("custphone", account.phone);
        return answer;
    }

    // 解除微信绑定：{custID, unionid, isDel}
    private JsonElement unbind(Account account, Map<String, String> params, Headers headers) throws ApiError {
        if (account.openid == null) {
            throw new ApiError(400, 400, 1, "没有绑定微信");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("custID", account.userId);
        answer.addProperty("unionid", "u_" + account.openid.substring(2));
        answer.addProperty("isDel", 1);
        account.openid = null;
        return answer;
    }

    // 改个人资料：带上的项（icon, nickName, signature, sex）才改；昵称不能为空
    private JsonElement update(Account account, Map<String, String> params, Headers headers) throws ApiError {
        String nickName = params.get("nickName");
        if (nickName != null && nickName.trim().isEmpty()) {
            throw new ApiError(400, 400, 1, "昵称不能为空");
        }
        String sex = params.get("sex");
        if (sex != null && !sex.matches("[012]")) {
            throw new ApiError(400, 400, 2, "性别不对");
        }
        if (nickName != null) {
            account.nickName = nickName.trim();
        }
        if (params.get("icon") != null) {
            account.icon = params.get("icon").trim();
        }
        if (params.get("signature") != null) {
            account.signature = params.get("signature");
        }
        if (sex != null) {
            account.sex = sex;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("icon", account.icon);
        answer.addProperty("nickName", account.nickName);
        answer.addProperty("sex", account.sex);
        answer.addProperty("signature", account.signature);
        return answer;
    }

    // 改名：name 不能为空，回答空串
    private JsonElement updateName(Account account, Map<String, String> params, Headers headers) throws ApiError {
        if (isEmpty(params.get("name"))) {
            throw new ApiError(400, 400, 1, "昵称不能为空");
        }
        account.nickName = params.get("name").trim();
        return new com.google.gson.JsonPrimitive("");
    }

    // 换手机号前的检查：有进行中（待付款、待服务）的签约订单时不能换
    private JsonElement checkSignOrder(Account account, Map<String, String> params, Headers headers) throws ApiError {
        for (Order order : state.orders(account)) {
            if (OrderCenterApi.CHANNEL_SIGN.equals(order.type)
                    && (Order.WAIT_PAY.equals(order.status) || Order.WAIT_SERVICE.equals(order.status))) {
                throw new ApiError(400, 400, SUB_SIGN_ORDER, "您有进行中的签约订单");
            }
        }
        return new JsonObject();
    }

    // 换绑手机号：phone 为新号，vcode 为发到新号的验证码；成功后原登录失效
    private JsonElement changePhone(Account account, Map<String, String> params, Headers headers) throws ApiError {
        String phone = params.get("phone");
        if (!AccountApi.isPhone(phone)) {
            throw new ApiError(400, 400, 5000, "请输入正确的手机号");
        }
        phone = phone.trim();
        if (phone.equals(account.phone) || state.hasAccount(phone)) {
            throw new ApiError(400, 400, SUB_PHONE_USED, "该手机号已注册，不能换绑");
        }
        if (!state.useSms(phone, params.get("vcode"))) {
            throw new ApiError(400, 400, SUB_VCODE, "验证码错误，请重新获取");
        }
        String from = account.phone;
        state.changePhone(account, phone);
        JsonObject answer = new JsonObject();
        answer.addProperty("custUuid", account.userId);
        answer.addProperty("fromPhone", from);
        answer.addProperty("toPhone", phone);
        answer.addProperty("createtime", String.valueOf(ApiHandler.nowSeconds()));
        return answer;
    }

    // 能否注销：有待付款、待服务的订单时不能（subCode 50001）
    private JsonElement checkDeregister(Account account, Map<String, String> params, Headers headers) throws ApiError {
        for (Order order : state.orders(account)) {
            if (Order.WAIT_PAY.equals(order.status) || Order.WAIT_SERVICE.equals(order.status)) {
                throw new ApiError(400, 400, SUB_ORDER_UNFINISHED, "有未完成的订单，不能注销");
            }
        }
        return new JsonObject();
    }

    // 注销验证码：6 位，发到账户的手机号
    private JsonElement sendDeregisterCode(Account account, Map<String, String> params, Headers headers) {
        state.sendSms(account.phone, 6);
        return new JsonObject();
    }

    // 注销：vcode 为发到账户手机号的验证码；账户、地址、令牌都删掉
    private JsonElement deregister(Account account, Map<String, String> params, Headers headers) throws ApiError {
        checkDeregister(account, params, headers);
        if (!state.useSms(account.phone, params.get("vcode"))) {
            throw new ApiError(400, AccountApi.ERROR_VCODE, 1, "验证码错误，请重新获取");
        }
        state.removeAccount(account);
        return new JsonObject();
    }

    // 管理：GET /_admin/account?phone= 这个手机号的账户（昵称、头像、签名、绑定的微信），没有时 404
    static void admin(State state, HttpExchange exchange) throws IOException {
        String phone = BaseHandler.form(exchange).getOrDefault("phone", "").trim();
        if (!state.hasAccount(phone)) {
            BaseHandler.sendJson(exchange, 404, BaseHandler.fail(404, 0, "no account for " + phone));
            return;
        }
        Account account = state.account(phone);
        JsonObject data = new JsonObject();
        data.addProperty("phone", account.phone);
        data.addProperty("user_id", account.userId);
        data.addProperty("nick_name", account.nickName);
        data.addProperty("icon", account.icon);
        data.addProperty("signature", account.signature);
        data.addProperty("sex", account.sex);
        data.addProperty("openid", account.openid);
        BaseHandler.sendJson(exchange, 200, BaseHandler.ok(data));
    }

    private static String code(Map<String, String> params) throws ApiError {
        String code = params.get("code");
        if (isEmpty(code)) {
            throw new ApiError(400, 400, 1, "微信授权失败");
        }
        return code.trim();
    }

    private static String openid(String code) {
        return "o_" + code;
    }

    // 授权码的微信用户：{openid, unionid, userinfo:{nickname, headimgurl}}
    private static JsonObject wechatUser(String code) {
        JsonObject answer = new JsonObject();
        answer.addProperty("openid", openid(code));
        answer.addProperty("unionid", "u_" + code);
        answer.add("userinfo", userInfo(code));
        return answer;
    }

    private static JsonObject userInfo(String code) {
        JsonObject info = new JsonObject();
        info.addProperty("nickname", "微信用户" + code.substring(Math.max(0, code.length() - 4)));
        info.addProperty("headimgurl", ApiHandler.image("wx_" + code, 132, 132));
        return info;
    }

    // app 的 AuthDto：access_token, refresh_token, expires_in, token_type
    private static JsonObject tokens(Account.Token token) {
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token.accessToken);
        answer.addProperty("refresh_token", token.refreshToken);
        answer.addProperty("expires_in", token.expiresIn());
        answer.addProperty("token_type", "bearer");
        return answer;
    }

    // data 参数：一个 JSON 对象
    private static JsonObject data(Map<String, String> params) throws ApiError {
        try {
            JsonElement data = JsonParser.parseString(params.getOrDefault("data", ""));
            if (data.isJsonObject()) {
                return data.getAsJsonObject();
            }
        } catch (JsonParseException e) {
            // 落到下面
        }
        throw new ApiError(400, 400, 1, "data must be a JSON object");
    }

    private static String phoneOf(JsonObject data) throws ApiError {
        String phone = State.text(data, "phone");
        if (!AccountApi.isPhone(phone)) {
            throw new ApiError(400, 400, 1, "请输入正确的手机号");
        }
        return phone.trim();
    }
}

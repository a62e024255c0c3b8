// Stand-in for the app's server: the account group: SMS codes, login and token refresh on the oauth host, the customer's details.
package com.zallalio.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.Map;

import static com.zallalio.server.ApiHandler.ApiError;
import static com.zallalio.server.ApiHandler.isEmpty;

public class AccountApi {

    // 登录失败：验证码不对或已用过
    static final int ERROR_VCODE = 40101;

    private final State state;

    AccountApi(State state) {
        this.state = state;
    }

    void register(ApiHandler api) {
        api.route("/v1/customer/sendVcode", false, this::sendVcode);
        api.route("/oauth2/access_token", false, this::accessToken);
        api.route("/v1/customer/account", true, this::customerAccount);
        api.route("/v1/customer/rechargelists", true, this::rechargeList);
    }

    // 发短信验证码：phone 为 11 位手机号；测试从 GET /_admin/sms?phone= 读到发出的验证码
    // 已有账号的手机号 4 位（换手机号前验证原号只收 4 位），新号码 6 位（换到的新号码要 6 位，登录 4 位以上都收）
    private JsonElement sendVcode(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        String phone = params.get("phone");
        if (!isPhone(phone)) {
            throw new ApiError(400, 400, 1, "请输入正确的手机号");
        }
        state.sendSms(phone.trim(), state.hasAccount(phone.trim()) ? 4 : 6);
        return new JsonObject();
    }

    // 令牌：grant_type=password（username 手机号，password 短信验证码）登录，refresh_token 刷新，旧的一对作废
    private JsonElement accessToken(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        if (isEmpty(params.get("client_id"))) {
            throw new ApiError(400, 400, 2, "missing client_id");
        }
        String grantType = params.get("grant_type");
        Account.Token token;
        if ("refresh_token".equals(grantType)) {
            token = state.refresh(params.get("refresh_token"));
            if (token == null) {
                throw new ApiError(400, ApiHandler.ERROR_TOKEN, 1, "refresh_token 无效");
            }
        } else if ("password".equals(grantType)) {
            String phone = params.get("username");
            if (!isPhone(phone)) {
                throw new ApiError(400, 400, 3, "请输入正确的手机号");
            }
            if (!state.useSms(phone.trim(), params.get("password"))) {
                throw new ApiError(400, ERROR_VCODE, 1, "验证码错误，请重新获取");
            }
            token = state.issueTokens(state.account(phone.trim()), State.ACCESS_TTL_SECONDS);
        } else {
            throw new ApiError(400, 400, 1, "unsupported grant_type");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token.accessToken);
        answer.addProperty("refresh_token", token.refreshToken);
        answer.addProperty("expires_in", token.expiresIn());
        answer.addProperty("token_type", "bearer");
        answer.add("user", customerAccount(token.account, params, headers));
        return answer;
    }

    // 个人信息和账户：余额、帮优卡、优惠券
    private JsonElement customerAccount(Account account, Map<String, String> params, Headers headers) {
        JsonObject cust = PayApi.cust(state, account);
        JsonObject answer = new JsonObject();
        answer.add("cust", cust);
        answer.add("balance", ApiHandler.accountBean(state.balance(account)));
        answer.add("bangyouka", ApiHandler.accountBean(state.payments.wallet(account.phone).cardValue));
        answer.add("coupon", ApiHandler.accountBean(state.payments.unusedCoupons(account.phone)));
        return answer;
    }

    // 余额和充值记录：{balance, totalrows, datas}，limit="起始,条数"
    private JsonElement rechargeList(Account account, Map<String, String> params, Headers headers) throws ApiError {
        java.util.List<Payments.Record> recharges = state.payments.wallet(account.phone).recharges;
        JsonObject answer = new JsonObject();
        answer.add("balance", ApiHandler.accountBean(state.balance(account)));
        answer.addProperty("totalrows", recharges.size());
        answer.add("datas", PayApi.records(recharges, params.get("limit")));
        return answer;
    }

    static boolean isPhone(String phone) {
        return phone != null && phone.trim().matches("1\\d{10}");
    }
}

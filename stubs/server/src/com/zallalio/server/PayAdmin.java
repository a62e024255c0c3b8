// Stand-in for the app's server: admin endpoints of the money side: a provider's notice that a payment is done, prepaid cards and coupon codes on sale, and what an account holds.
package com.zallalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

public class PayAdmin extends BaseHandler {

    static final String PREFIX = AdminHandler.PREFIX + "pay/";

    PayAdmin(State state) {
        super(state);
    }

    @Override
    protected void serve(HttpExchange exchange, String path) throws IOException {
        Map<String, String> fields = form(exchange);
        String what = path.substring(PREFIX.length());
        boolean post = exchange.getRequestMethod().equals("POST");
        Payments payments = state.payments;
        try {
            if (what.equals("paid") && post) {
                // 第三方的到账通知：paySignSN 这笔支付已付（只给 phone 时为这个手机号最近的一笔）
                Payments.Sign sign = fields.containsKey("paySignSN") ? payments.sign(fields.get("paySignSN"))
                        : payments.lastSign(fields.getOrDefault("phone", "").trim());
                if (sign == null) {
                    sendJson(exchange, 404, fail(404, 0, "unknown paySignSN"));
                    return;
                }
                sign.paid = true;
                payments.settle(state, payments.bill(sign.billId), channelName(sign.channel));
                sendJson(exchange, 200, ok(null));
            } else if (what.equals("cards") && post) {
                // 发售一张帮友卡：cardNO（数字）, secret, value 元
                if (!required(fields, "cardNO").matches("\\d{1,9}")) {
                    throw new IllegalArgumentException("cardNO must be up to 9 digits");
                }
                payments.addCard(required(fields, "cardNO"), required(fields, "secret"),
                        Double.parseDouble(required(fields, "value")));
                sendJson(exchange, 200, ok(null));
            } else if (what.equals("coupons") && post) {
                // 一个兑换码：code, name, amount 元, scode（空为不限服务）, days 有效天数
                payments.addCouponCode(required(fields, "code"), required(fields, "name"),
                        Integer.parseInt(required(fields, "amount")), fields.getOrDefault("scode", ""),
                        Integer.parseInt(fields.getOrDefault("days", "30")));
                sendJson(exchange, 200, ok(null));
            } else if (what.equals("wallet") && !post) {
                // 账户的钱：余额、帮友卡、会员到期、优惠券
                Account account = state.account(required(fields, "phone"));
                Payments.Wallet wallet = payments.wallet(account.phone);
                JsonObject data = new JsonObject();
                data.addProperty("balance", state.balance(account));
                data.addProperty("card", wallet.cardValue);
                data.addProperty("gold_end", wallet.goldEnd);
                JsonArray coupons = new JsonArray();
                for (Payments.Coupon coupon : wallet.coupons) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", coupon.id);
                    item.addProperty("name", coupon.name);
                    item.addProperty("amount", coupon.amount);
                    item.addProperty("status", coupon.status);
                    coupons.add(item);
                }
                data.add("coupons", coupons);
                sendJson(exchange, 200, ok(data));
            } else {
                notFound(exchange);
            }
        } catch (IllegalArgumentException e) {
            sendJson(exchange, 400, fail(400, 0, e.getMessage()));
        }
    }

    static String channelName(String channel) {
        switch (channel) {
            case "wxpay": return "微信";
            case "alipay": return "支付宝";
            default: return "银行卡";
        }
    }

    private static String required(Map<String, String> fields, String name) {
        String value = fields.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException("missing " + name);
        }
        return value.trim();
    }
}

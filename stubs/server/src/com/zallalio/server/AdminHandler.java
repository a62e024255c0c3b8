// Stand-in for the app's server: its own admin endpoints, to publish releases, issue tokens, set ads, read push reports, SMS codes and orders while it runs.
package com.zallalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

public class AdminHandler extends BaseHandler {

    static final String PREFIX = "/_admin/";

    public AdminHandler(State state) {
        super(state);
    }

    @Override
    protected void serve(HttpExchange exchange, String path) throws IOException {
        if (path.startsWith(PREFIX + "tokens")) {
            tokens(exchange, path.substring((PREFIX + "tokens").length()));
        } else if (path.equals(PREFIX + "ads")) {
            ads(exchange);
        } else if (path.equals(PREFIX + "push")) {
            push(exchange);
        } else if (path.equals(PREFIX + "stats")) {
            sendJson(exchange, 200, ok(GSON.toJsonTree(state.stats())));
        } else if (path.equals(PREFIX + "balance")) {
            balance(exchange);
        } else if (path.equals(PREFIX + "sms")) {
            sms(exchange);
        } else if (path.equals(PREFIX + "images")) {
            // GET images?name=a.png：这张图最近一次下载带的 Authorization
            String name = form(exchange).get("name");
            JsonObject data = new JsonObject();
            data.addProperty("authorization", name == null ? null : state.imageAuthorizations.get(name));
            sendJson(exchange, 200, ok(data));
        } else if (path.startsWith(PREFIX + "homeservice/")) {
            homeservice(exchange, path.substring((PREFIX + "homeservice/").length()));
        } else if (path.equals(PREFIX + "account")) {
            UserApi.admin(state, exchange);
        } else if (path.startsWith(PREFIX + "orders")) {
            orders(exchange, path.substring((PREFIX + "orders").length()));
        } else if (path.startsWith(PayAdmin.PREFIX)) {
            new PayAdmin(state).serve(exchange, path);
        } else if (!path.equals(PREFIX + "releases")) {
            notFound(exchange);
        } else if (exchange.getRequestMethod().equals("POST")) {
            Release release;
            try {
                release = Release.fromFields(form(exchange));
            } catch (IllegalArgumentException | IOException e) {
                sendJson(exchange, 400, fail(400, 0, e.getMessage()));
                return;
            }
            state.addRelease(release);
            sendJson(exchange, 200, ok(describe(release, exchange)));
        } else if (exchange.getRequestMethod().equals("DELETE")) {
            state.reset();
            sendJson(exchange, 200, ok(null));
        } else {
            JsonArray list = new JsonArray();
            for (Release release : state.releases()) {
                list.add(describe(release, exchange));
            }
            sendJson(exchange, 200, ok(list));
        }
    }

    // 令牌：POST tokens 给手机号的账户发一对（expires_in 秒，默认两小时）；POST tokens/expire 让
    // access_token 过期；DELETE tokens 全部作废
    private void tokens(HttpExchange exchange, String rest) throws IOException {
        String method = exchange.getRequestMethod();
        Map<String, String> fields = form(exchange);
        if (rest.isEmpty() && method.equals("POST")) {
            String phone = fields.get("phone");
            if (phone == null || phone.trim().isEmpty()) {
                sendJson(exchange, 400, fail(400, 0, "missing phone"));
                return;
            }
            long ttl;
            try {
                ttl = Long.parseLong(fields.getOrDefault("expires_in", String.valueOf(State.ACCESS_TTL_SECONDS)).trim());
            } catch (NumberFormatException e) {
                sendJson(exchange, 400, fail(400, 0, "expires_in must be a number of seconds"));
                return;
            }
            Account account = state.account(phone.trim());
            Account.Token token = state.issueTokens(account, ttl);
            JsonObject data = new JsonObject();
            data.addProperty("phone", account.phone);
            data.addProperty("user_id", account.userId);
            data.addProperty("access_token", token.accessToken);
            data.addProperty("refresh_token", token.refreshToken);
            data.addProperty("expires_in", token.expiresIn());
            sendJson(exchange, 200, ok(data));
        } else if (rest.equals("/expire") && method.equals("POST")) {
            if (state.expireAccessToken(fields.get("access_token"))) {
                sendJson(exchange, 200, ok(null));
            } else {
                sendJson(exchange, 404, fail(404, 0, "unknown access_token"));
            }
        } else if (rest.isEmpty() && method.equals("DELETE")) {
            state.clearTokens();
            sendJson(exchange, 200, ok(null));
        } else {
            notFound(exchange);
        }
    }

    // 运营位：POST 加一条（pos 必填，见 Ad.fromFields），GET 列表，DELETE 全部删除
    private void ads(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        if (method.equals("POST")) {
            Ad ad;
            try {
                ad = state.addAd(form(exchange));
            } catch (IllegalArgumentException e) {
                sendJson(exchange, 400, fail(400, 0, e.getMessage()));
                return;
            }
            sendJson(exchange, 200, ok(describe(ad)));
        } else if (method.equals("DELETE")) {
            state.clearAds();
            sendJson(exchange, 200, ok(null));
        } else {
            JsonArray list = new JsonArray();
            for (Ad ad : state.allAds()) {
                list.add(describe(ad));
            }
            sendJson(exchange, 200, ok(list));
        }
    }

    // 推送：GET 登记的设备和回报的消息状态
    private void push(HttpExchange exchange) throws IOException {
        JsonObject data = new JsonObject();
        data.add("devices", GSON.toJsonTree(state.pushDevices()));
        data.add("statuses", GSON.toJsonTree(state.pushStatuses()));
        sendJson(exchange, 200, ok(data));
    }

    // 短信：GET sms?phone= 最近发给这个手机号、还没用掉的验证码
    private void sms(HttpExchange exchange) throws IOException {
        String phone = form(exchange).get("phone");
        String[] sent = phone == null ? null : state.sms(phone.trim());
        if (sent == null) {
            sendJson(exchange, 404, fail(404, 0, "no code sent to " + phone));
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("phone", phone.trim());
        data.addProperty("code", sent[0]);
        data.addProperty("sent_at", Long.parseLong(sent[1]));
        sendJson(exchange, 200, ok(data));
    }

    // 余额：POST balance（phone, value 元）设置这个手机号账户的余额
    private void balance(HttpExchange exchange) throws IOException {
        Map<String, String> fields = form(exchange);
        String phone = fields.getOrDefault("phone", "").trim();
        double value;
        try {
            value = Double.parseDouble(fields.getOrDefault("value", "").trim());
        } catch (NumberFormatException e) {
            sendJson(exchange, 400, fail(400, 0, "value must be a number of yuan"));
            return;
        }
        if (phone.isEmpty() || !exchange.getRequestMethod().equals("POST")) {
            sendJson(exchange, 400, fail(400, 0, "POST phone and value"));
            return;
        }
        Account account = state.setBalance(phone, value);
        JsonObject data = new JsonObject();
        data.addProperty("phone", account.phone);
        data.addProperty("balance", state.balance(account));
        sendJson(exchange, 200, ok(data));
    }

    // 订单：GET orders?phone= 这个手机号的订单（含已删除的）；POST orders 给手机号下一单（type, status）；POST orders/status 改订单状态
    // （order_id, status：20 待付款 30 待服务 40 待评价 60 已完成 90 已取消），模拟 app 之外发生的事
    private void orders(HttpExchange exchange, String rest) throws IOException {
        Map<String, String> fields = form(exchange);
        if (rest.isEmpty() && exchange.getRequestMethod().equals("GET")) {
            JsonArray list = new JsonArray();
            for (Order order : state.ordersOf(fields.getOrDefault("phone", "").trim())) {
                JsonObject data = OrderApi.userOrder(order);
                data.addProperty("deleted", order.deleted);
                list.add(data);
            }
            sendJson(exchange, 200, ok(list));
        } else if (rest.isEmpty() && exchange.getRequestMethod().equals("POST")) {
            try {
                sendJson(exchange, 200, ok(OrderApi.userOrder(OrderCenterApi.create(state, fields))));
            } catch (IllegalArgumentException e) {
                sendJson(exchange, 400, fail(400, 0, e.getMessage()));
            }
        } else if (rest.equals("/status") && exchange.getRequestMethod().equals("POST")) {
            Order order = state.orderById(fields.get("order_id"));
            String status = fields.getOrDefault("status", "");
            if (order == null) {
                sendJson(exchange, 404, fail(404, 0, "unknown order_id"));
            } else if (!status.matches("20|30|40|60|90")) {
                sendJson(exchange, 400, fail(400, 0, "status must be 20, 30, 40, 60 or 90"));
            } else {
                state.setOrderStatus(order, status);
                sendJson(exchange, 200, ok(OrderApi.userOrder(order)));
            }
        } else {
            notFound(exchange);
        }
    }

    // 旧版 app：GET homeservice/orders?phone=、homeservice/addresses?phone=、homeservice/card?phone=、
    // homeservice/alipay?phone=（没付的支付宝交易号）、homeservice/suggestions 服务端存的；
    // POST homeservice/orders/status（order_id, status：assigned、service_started、wait_comment、completed）
    private void homeservice(HttpExchange exchange, String rest) throws IOException {
        Map<String, String> fields = form(exchange);
        String phone = fields.getOrDefault("phone", "").trim();
        if (rest.equals("orders") && exchange.getRequestMethod().equals("GET")) {
            sendJson(exchange, 200, ok(state.homeservice.orderList(phone)));
        } else if (rest.equals("alipay") && exchange.getRequestMethod().equals("GET")) {
            sendJson(exchange, 200, ok(state.homeservice.alipayTradesOf(phone)));
        } else if (rest.equals("card") && exchange.getRequestMethod().equals("GET")) {
            sendJson(exchange, 200, ok(state.homeservice.cardOf(phone)));
        } else if (rest.equals("suggestions") && exchange.getRequestMethod().equals("GET")) {
            sendJson(exchange, 200, ok(state.homeservice.suggestionList()));
        } else if (rest.equals("addresses") && exchange.getRequestMethod().equals("GET")) {
            sendJson(exchange, 200, ok(state.homeservice.addressList(phone)));
        } else if (rest.equals("orders/status") && exchange.getRequestMethod().equals("POST")) {
            JsonObject order = state.homeservice.setStatus(fields.get("order_id"), fields.getOrDefault("status", ""));
            sendJson(exchange, order == null ? 404 : 200, order == null ? fail(404, 0, "unknown order_id") : ok(order));
        } else {
            notFound(exchange);
        }
    }

    private static JsonObject describe(Ad ad) {
        JsonObject data = new JsonObject();
        data.addProperty("id", ad.id);
        data.addProperty("pos", ad.pos);
        data.addProperty("title", ad.title);
        data.addProperty("picture", ad.picture);
        data.addProperty("router_data", ad.routerData);
        data.addProperty("city", ad.city);
        data.addProperty("order", ad.order);
        data.addProperty("show_count", ad.showCount);
        data.addProperty("begin_time", ad.beginTime);
        data.addProperty("end_time", ad.endTime);
        return data;
    }

    private static JsonObject describe(Release release, HttpExchange exchange) {
        JsonObject data = UpgradeHandler.toJson(release, exchange);
        data.addProperty("app_id", release.appId);
        data.addProperty("channel", release.channel);
        return data;
    }
}

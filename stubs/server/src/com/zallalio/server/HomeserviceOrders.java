// Stand-in for the app's server: the older native app's addresses, aunties, orders, card, Alipay and WeChat payments and pay log.
package com.zallalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 旧版 app 的订单一侧，状态按手机号存在内存里：地址、订单、余额支付的流水、对阿姨的评价。
 * 答复的形状与 HomeserviceHandler 相同：{"status":200,"message":...,"data":{...}}。
 */
public class HomeserviceOrders {

    // 订单状态（app 的 Order.ORDER_STATUS_*）和显示的文案
    static final String NEW = "new";
    static final String ASSIGNED = "assigned";
    static final String SERVICE_STARTED = "service_started";
    static final String WAIT_COMMENT = "wait_comment";
    static final String COMPLETED = "completed";
    static final String CANCELED = "canceled";

    // 余额不足，与 app 的 CardPayCallback 一致
    static final int BALANCE_LOW = 40303;

    /** 常用地址 */
    static class Address {
        final String id;
        final String address;
        final String cell;
        final String city;

        Address(String id, String address, String cell, String city) {
            this.id = id;
            this.address = address;
            this.cell = cell;
            this.city = city;
        }
    }

    /** 阿姨 */
    static class Aunty {
        final long id;
        final String name;
        final int age;
        final String home;
        final String phone;
        final String city;
        final List<JsonObject> comments = new ArrayList<>();

        Aunty(long id, String name, int age, String home, String phone, String city) {
            this.id = id;
            this.name = name;
            this.age = age;
            this.home = home;
            this.phone = phone;
            this.city = city;
        }
    }

    /** 一张订单 */
    static class Order {
        final long id;
        final String phone;
        final String name;
        final String keyword;
        final String city;
        final String address;
        final String cell;
        final long orderTime;
        final String remark;
        final String jsonData;
        final Aunty aunty;
        // 选的备注项 [{service, opt1, opt2}]
        String requirement;
        String status = NEW;
        int payWay;
        double paid;
        int commentStar;
        String comment;

        Order(long id, String phone, String name, String keyword, String city, String address, String cell,
              long orderTime, String remark, String jsonData, Aunty aunty) {
            this.id = id;
            this.phone = phone;
            this.name = name;
            this.keyword = keyword;
            this.city = city;
            this.address = address;
            this.cell = cell;
            this.orderTime = orderTime;
            this.remark = remark;
            this.jsonData = jsonData;
            this.aunty = aunty;
        }
    }

    private final Map<String, List<Address>> addresses = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Aunty> aunties = new ArrayList<>();
    // 余额流水：type 0 消费，1 充值
    private final Map<String, List<JsonObject>> paylog = new LinkedHashMap<>();
    // 意见反馈和对阿姨的投诉
    private final List<JsonObject> suggestions = new ArrayList<>();
    // 兑换码：码 -> {名称, 金额元}；每个账户每个码只能兑一次
    private final Map<String, String[]> codes = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> coupons = new LinkedHashMap<>();
    // 会员卡申请（上门办理）：手机号 -> 申请，status 0 审核中
    private final Map<String, JsonObject> cards = new LinkedHashMap<>();
    // 支付宝充值和订单：签过名、等支付宝通知的交易号 -> 账户、金额和订单（充值时没有）
    private final Map<String, Object[]> alipayTrades = new LinkedHashMap<>();
    // 微信支付的订单：预支付过、等微信通知的订单号 -> 账户、金额和订单
    private final Map<String, Object[]> weixinTrades = new LinkedHashMap<>();
    private long nextId = 1;
    private long nextOrderId = 880001;

    HomeserviceOrders() {
        aunties.add(new Aunty(501, "王阿姨", 45, "四川", "13800000501", null));
        aunties.add(new Aunty(502, "李阿姨", 39, "安徽", "13800000502", null));
        aunties.add(new Aunty(503, "张阿姨", 51, "河南", "13800000503", null));
        aunties.add(new Aunty(504, "刘阿姨", 42, "湖南", "13800000504", null));
        codes.put("AYB2026", new String[]{"日常保洁新客券", "20"});
        codes.put("XIHU10", new String[]{"洗护满减券", "10"});
    }

    /** 服务这些路径时返回 true */
    boolean serve(HttpExchange exchange, String path, Map<String, String> params, Account account)
            throws IOException {
        String method = exchange.getRequestMethod();
        path = path.replaceAll("/+$", "");
        String[] parts = path.split("/");
        if (path.startsWith("/employees")) {
            if (parts.length == 2) {
                send(exchange, employees(params));
            } else if (parts.length == 3) {
                Aunty aunty = aunty(parts[2]);
                send(exchange, aunty == null ? error(404, "没有这位阿姨") : ok("employee", aunty(aunty, true)));
            } else if (parts.length == 4 && parts[3].equals("comments")) {
                Aunty aunty = aunty(parts[2]);
                send(exchange, aunty == null ? error(404, "没有这位阿姨") : comments(aunty));
            } else {
                return false;
            }
            return true;
        }
        if (path.equals("/utility/suggest") && method.equals("POST")) {
            send(exchange, 200, suggest(account, params));
            return true;
        }
        if (path.equals("/pay/alipay/notify")) {
            send(exchange, 200, payNotify(alipayTrades, "TRADE_SUCCESS".equals(params.get("trade_status")), 3, params));
            return true;
        }
        if (path.equals("/pay/weixin/notify")) {
            send(exchange, 200, payNotify(weixinTrades, "SUCCESS".equals(params.get("result_code")), 4, params));
            return true;
        }
        if (!path.startsWith("/addresses") && !path.startsWith("/orders") && !path.startsWith("/paylog")
                && !path.startsWith("/pay/alipay/") && !path.equals("/pay/weixin/prepay")
                && !path.startsWith("/v1/coupons/") && !path.equals("/cards")
                && !path.equals("/employers/employees")) {
            return false;
        }
        if (account == null) {
            send(exchange, 401, error(401, "请先登录"));
            return true;
        }
        synchronized (this) {
            if (path.equals("/addresses") && method.equals("GET")) {
                send(exchange, addresses(account));
            } else if (path.equals("/addresses") && method.equals("POST")) {
                send(exchange, addAddress(account, params));
            } else if (parts.length == 4 && parts[1].equals("addresses") && parts[3].equals("delete")) {
                send(exchange, deleteAddress(account, parts[2]));
            } else if (path.equals("/orders") && method.equals("GET")) {
                send(exchange, orders(account, params));
            } else if (path.equals("/orders") && method.equals("POST")) {
                send(exchange, placeOrder(account, params));
            } else if (parts.length >= 3 && parts[1].equals("orders")) {
                Order order = order(account, parts[2]);
                String action = parts.length == 4 ? parts[3] : "";
                if (order == null) {
                    send(exchange, 404, error(404, "没有这张订单"));
                } else if (action.isEmpty()) {
                    send(exchange, ok("order", order(order)));
                } else if (action.equals("cancel") && method.equals("POST")) {
                    send(exchange, cancel(order));
                } else if (action.equals("cardpay") && method.equals("POST")) {
                    send(exchange, cardPay(account, order, params));
                } else if (action.equals("comment") && method.equals("POST")) {
                    send(exchange, comment(account, order, params));
                } else {
                    return false;
                }
            } else if (path.equals("/paylog")) {
                send(exchange, page(params, "records", paylog(account)));
            } else if (path.equals("/paylog/recharge")) {
                List<JsonObject> records = new ArrayList<>();
                for (JsonObject each : paylog(account)) {
                    if (each.get("type").getAsInt() == 1) {
                        JsonObject record = new JsonObject();
                        record.addProperty("time", each.get("addtime").getAsLong());
                        record.addProperty("amount", each.get("money").getAsDouble());
                        records.add(record);
                    }
                }
                send(exchange, page(params, "records", records));
            } else if (path.equals("/cards") && method.equals("GET")) {
                JsonObject data = new JsonObject();
                data.add("cards", HomeserviceHandler.cardKinds());
                send(exchange, HomeserviceHandler.answer(200, "ok", data));
            } else if (path.equals("/cards") && method.equals("POST")) {
                send(exchange, applyCard(account, params));
            } else if (path.equals("/pay/alipay/sign")) {
                send(exchange, alipaySign(account, params, null));
            } else if (path.equals("/pay/alipay/order") || path.equals("/pay/weixin/prepay")) {
                String tradeNo = params.getOrDefault("out_trade_no", "");
                Order order = order(account, tradeNo);
                // 微信预支付也收 /setup?type=recharge 给的充值单号（R 开头）
                boolean recharge = order == null && path.endsWith("prepay") && tradeNo.startsWith("R");
                send(exchange, order == null && !recharge ? error(404, "没有这张订单")
                        : path.endsWith("order") ? alipaySign(account, params, order) : weixinPrepay(account, params, order));
            } else if (path.equals("/v1/coupons/index")) {
                send(exchange, couponList(account, params));
            } else if (path.equals("/v1/coupons/exchange") && method.equals("POST")) {
                send(exchange, 200, exchangeCode(account, params));
            } else if (path.equals("/v1/coupons/weixin")) {
                send(exchange, HomeserviceHandler.answer(200, "ok", null));
            } else if (path.equals("/employers/employees")) {
                send(exchange, myAunties(account));
            } else {
                return false;
            }
        }
        return true;
    }

    /*------------------------------ 地址 ------------------------------*/

    private JsonObject addresses(Account account) {
        JsonArray list = new JsonArray();
        for (Address each : addressesOf(account.phone)) {
            list.add(address(each));
        }
        JsonObject data = new JsonObject();
        data.add("addresses", list);
        return HomeserviceHandler.answer(200, "ok", data);
    }

    // address 地点，address_detail 门牌号，city 城市
    private JsonObject addAddress(Account account, Map<String, String> params) {
        String text = params.getOrDefault("address", "").trim();
        String cell = params.getOrDefault("address_detail", "").trim();
        if (text.isEmpty() || cell.isEmpty()) {
            return error(400, "请填写地址和门牌号");
        }
        Address address = new Address(String.valueOf(nextId++), text, cell, params.getOrDefault("city", ""));
        addressesOf(account.phone).add(address);
        return HomeserviceHandler.answer(200, "保存成功", address(address));
    }

    private JsonObject deleteAddress(Account account, String id) {
        List<Address> list = addressesOf(account.phone);
        for (Address each : list) {
            if (each.id.equals(id)) {
                list.remove(each);
                return HomeserviceHandler.answer(200, "删除成功", null);
            }
        }
        return error(404, "没有这个地址");
    }

    private List<Address> addressesOf(String phone) {
        return addresses.computeIfAbsent(phone, k -> new ArrayList<>());
    }

    private static JsonObject address(Address address) {
        JsonObject data = new JsonObject();
        data.addProperty("id", address.id);
        data.addProperty("address", address.address);
        data.addProperty("cell", address.cell);
        data.addProperty("city", address.city);
        return data;
    }

    /** 测试看服务端存的地址 */
    synchronized JsonArray addressList(String phone) {
        JsonArray list = new JsonArray();
        for (Address each : addressesOf(phone)) {
            list.add(address(each));
        }
        return list;
    }

    /*------------------------------ 阿姨 ------------------------------*/

    // 附近的阿姨：city、order_time；offset、limit 分页
    private synchronized JsonObject employees(Map<String, String> params) {
        List<JsonObject> list = new ArrayList<>();
        for (Aunty each : aunties) {
            list.add(aunty(each, false));
        }
        JsonObject data = page(params, "employees", list);
        return data;
    }

    private synchronized Aunty aunty(String id) {
        for (Aunty each : aunties) {
            if (String.valueOf(each.id).equals(id)) {
                return each;
            }
        }
        return null;
    }

    private JsonObject aunty(Aunty aunty, boolean detail) {
        JsonObject data = new JsonObject();
        data.addProperty("id", aunty.id);
        data.addProperty("name", aunty.name);
        data.addProperty("age", aunty.age);
        data.addProperty("home", aunty.home);
        data.addProperty("phone", aunty.phone);
        data.addProperty("worktype", "保洁");
        int good = 0;
        int stars = 0;
        for (JsonObject each : aunty.comments) {
            int star = each.get("star").getAsInt();
            stars += star;
            good += star >= 4 ? 1 : 0;
        }
        data.addProperty("star", aunty.comments.isEmpty() ? 5.0 : (double) stars / aunty.comments.size());
        data.addProperty("clount", aunty.comments.size());
        data.addProperty("commentCountGood", good);
        data.addProperty("commentCountRate", aunty.comments.isEmpty() ? 100 : good * 100 / aunty.comments.size());
        long services = 0;
        for (Order each : orders) {
            services += each.aunty == aunty && !CANCELED.equals(each.status) ? 1 : 0;
        }
        data.addProperty("services", services);
        return data;
    }

    private synchronized JsonObject comments(Aunty aunty) {
        JsonArray list = new JsonArray();
        for (int i = aunty.comments.size() - 1; i >= 0; i--) {
            list.add(aunty.comments.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("comments", list);
        data.addProperty("total", list.size());
        return HomeserviceHandler.answer(200, "ok", data);
    }

    // 我的阿姨：给我服务过的
    private JsonObject myAunties(Account account) {
        JsonArray list = new JsonArray();
        List<Aunty> seen = new ArrayList<>();
        for (Order each : orders) {
            if (each.phone.equals(account.phone) && each.aunty != null && !seen.contains(each.aunty)
                    && !NEW.equals(each.status) && !CANCELED.equals(each.status)) {
                seen.add(each.aunty);
                list.add(aunty(each.aunty, false));
            }
        }
        JsonObject data = new JsonObject();
        data.add("employees", list);
        data.addProperty("total", list.size());
        return HomeserviceHandler.answer(200, "ok", data);
    }

    /*------------------------------ 订单 ------------------------------*/

    // 下单：appointment_time "yyyy-MM-dd HH:mm"，address_id 或 address，keyword 服务项目，
    // content 备注，ext_requirement 选的备注项，employee_id 指定的阿姨，json_data 洗衣件数等
    private JsonObject placeOrder(Account account, Map<String, String> params) {
        String keyword = params.getOrDefault("keyword", "");
        String name = HomeserviceHandler.projectName(keyword);
        if (name == null) {
            return error(400, "没有这个服务项目");
        }
        long time;
        try {
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                    .parse(params.getOrDefault("appointment_time", "")).getTime() / 1000;
        } catch (ParseException e) {
            return error(400, "请选择服务时间");
        }
        String text = params.getOrDefault("address", "").trim();
        String cell = "";
        String addressId = params.get("address_id");
        if (addressId != null) {
            for (Address each : addressesOf(account.phone)) {
                if (each.id.equals(addressId)) {
                    text = each.address;
                    cell = each.cell;
                }
            }
        }
        if (text.isEmpty()) {
            return error(400, "请填写服务地址");
        }
        Aunty aunty = params.containsKey("employee_id") ? aunty(params.get("employee_id")) : null;
        Order order = new Order(nextOrderId++, account.phone, name, keyword, params.getOrDefault("city", ""),
                text, cell, time, params.getOrDefault("content", ""), params.getOrDefault("json_data", ""), aunty);
        order.requirement = params.getOrDefault("ext_requirement", "");
        orders.add(order);
        JsonObject placed = new JsonObject();
        placed.addProperty("orderId", order.id);
        JsonObject data = new JsonObject();
        data.add("order", placed);
        return HomeserviceHandler.answer(200, "预约成功", data);
    }

    // type=current 进行中的（未取消、未完成），其他为全部；offset、limit 分页，最新的在前
    private JsonObject orders(Account account, Map<String, String> params) {
        boolean current = "current".equals(params.get("type"));
        List<JsonObject> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order each = orders.get(i);
            if (each.phone.equals(account.phone)
                    && (!current || !(CANCELED.equals(each.status) || COMPLETED.equals(each.status)))) {
                list.add(order(each));
            }
        }
        return page(params, "orders", list);
    }

    private Order order(Account account, String id) {
        for (Order each : orders) {
            if (String.valueOf(each.id).equals(id) && each.phone.equals(account.phone)) {
                return each;
            }
        }
        return null;
    }

    private JsonObject cancel(Order order) {
        if (!NEW.equals(order.status) && !ASSIGNED.equals(order.status)) {
            return error(400, "订单已不能取消");
        }
        order.status = CANCELED;
        return HomeserviceHandler.answer(200, "订单已取消", null);
    }

    // 余额支付：money 元，从账户余额里扣
    private JsonObject cardPay(Account account, Order order, Map<String, String> params) {
        double money;
        try {
            money = Double.parseDouble(params.getOrDefault("money", ""));
        } catch (NumberFormatException e) {
            return error(400, "请输入金额");
        }
        if (money < 0.01 || CANCELED.equals(order.status) || order.payWay != 0) {
            return error(400, order.payWay != 0 ? "订单已支付" : "订单不能支付");
        }
        if (account.balance < money) {
            return HomeserviceHandler.answer(BALANCE_LOW, "余额不足", null);
        }
        account.balance -= money;
        order.paid = money;
        order.payWay = 5;
        JsonObject orderInfo = new JsonObject();
        orderInfo.addProperty("type", order.name);
        orderInfo.addProperty("order_address", order.address + order.cell);
        orderInfo.addProperty("order_time", order.orderTime);
        addPaylog(account.phone, 0, money, orderInfo);
        JsonObject data = new JsonObject();
        data.addProperty("balance", account.balance);
        return HomeserviceHandler.answer(200, "支付成功", data);
    }

    // 评价：star 1-5 星，content 评语；服务完成后才能评
    private JsonObject comment(Account account, Order order, Map<String, String> params) {
        int star;
        try {
            star = Integer.parseInt(params.getOrDefault("star", "0"));
        } catch (NumberFormatException e) {
            star = 0;
        }
        if (star < 1 || star > 5) {
            return error(400, "请选择星级");
        }
        if (!WAIT_COMMENT.equals(order.status) && !COMPLETED.equals(order.status)) {
            return error(400, "服务完成后才能评价");
        }
        order.commentStar = star;
        order.comment = params.getOrDefault("content", "");
        order.status = COMPLETED;
        if (order.aunty != null) {
            JsonObject comment = new JsonObject();
            comment.addProperty("phone", account.phone.substring(0, 3) + "****" + account.phone.substring(7));
            comment.addProperty("star", star);
            comment.addProperty("content", order.comment);
            comment.addProperty("addtime", System.currentTimeMillis() / 1000);
            order.aunty.comments.add(comment);
        }
        return HomeserviceHandler.answer(200, "评价成功", null);
    }

    private static String statusCopy(String status) {
        switch (status) {
            case NEW: return "待受理";
            case ASSIGNED: return "已派阿姨";
            case SERVICE_STARTED: return "服务中";
            case WAIT_COMMENT: return "服务完成，待评价";
            case COMPLETED: return "已完成";
            case CANCELED: return "已取消";
            default: return "";
        }
    }

    private JsonObject order(Order order) {
        JsonObject data = new JsonObject();
        data.addProperty("orderId", order.id);
        data.addProperty("type", order.name);
        data.addProperty("keyword", order.keyword);
        data.addProperty("status", order.status);
        data.addProperty("statusConst", order.status);
        data.addProperty("statusCopy", statusCopy(order.status) + (order.payWay != 0 ? "，已支付" : ""));
        if (NEW.equals(order.status) || ASSIGNED.equals(order.status)) {
            data.addProperty("action", "cancel");
        }
        data.addProperty("orderTime", order.orderTime);
        data.addProperty("city", order.city);
        data.addProperty("orderAddress", order.address + order.cell);
        data.addProperty("orderAddressDetail", order.cell);
        data.addProperty("orderRemark", order.remark);
        data.addProperty("payWay", order.payWay);
        data.addProperty("paid", order.paid);
        data.addProperty("commentStar", order.commentStar);
        data.addProperty("evaluateContent", order.comment);
        JsonArray aunties = new JsonArray();
        if (order.aunty != null && !NEW.equals(order.status)) {
            JsonObject aunty = aunty(order.aunty, false);
            aunty.addProperty("commentStar", order.commentStar);
            aunties.add(aunty);
            data.addProperty("employee_name", order.aunty.name);
            data.addProperty("employeeId", order.aunty.id);
        }
        data.add("aunties", aunties);
        // 洗衣、干洗、洗鞋的订单带上下单时的件数
        if (Arrays.asList("project_wash_protect", "project_dry_cleaning", "project_wash_shoes").contains(order.keyword)) {
            data.add("items", order.jsonData.startsWith("[") ? JsonParser.parseString(order.jsonData) : new JsonArray());
        }
        return data;
    }

    /** 测试看服务端存的订单 */
    synchronized JsonArray orderList(String phone) {
        JsonArray list = new JsonArray();
        for (Order each : orders) {
            if (each.phone.equals(phone)) {
                JsonObject data = order(each);
                data.addProperty("remark", each.remark);
                data.addProperty("json_data", each.jsonData);
                data.addProperty("ext_requirement", each.requirement);
                data.addProperty("employee_id", each.aunty != null ? each.aunty.id : 0);
                list.add(data);
            }
        }
        return list;
    }

    /** app 之外发生的事：派了阿姨、开始服务、服务完成 */
    synchronized JsonObject setStatus(String orderId, String status) {
        if (!status.matches("assigned|service_started|wait_comment|completed")) {
            return null;
        }
        for (Order each : orders) {
            if (String.valueOf(each.id).equals(orderId)) {
                each.status = status;
                return order(each);
            }
        }
        return null;
    }

    /*------------------------------ 会员卡 ------------------------------*/

    // 上门办理会员卡：type 卡的种类；已有申请时给出原来的
    private JsonObject applyCard(Account account, Map<String, String> params) {
        JsonObject kind = null;
        for (com.google.gson.JsonElement each : HomeserviceHandler.cardKinds()) {
            if (each.getAsJsonObject().get("type").getAsString().equals(params.getOrDefault("type", ""))) {
                kind = each.getAsJsonObject();
            }
        }
        if (kind == null) {
            return error(400, "没有这种会员卡");
        }
        JsonObject card = cards.get(account.phone);
        if (card == null) {
            card = new JsonObject();
            card.addProperty("id", nextId++);
            card.addProperty("type", kind.get("type").getAsInt());
            card.addProperty("typeCopy", kind.get("name").getAsString());
            card.addProperty("status", 0);
            card.addProperty("payStatus", "上门办理，待审核");
            card.addProperty("balance", account.balance);
            cards.put(account.phone, card);
        }
        JsonObject data = new JsonObject();
        data.add("card", card);
        return HomeserviceHandler.answer(200, "申请成功", data);
    }

    /** 测试看服务端收到的会员卡申请 */
    synchronized JsonObject cardOf(String phone) {
        return cards.get(phone);
    }

    /*------------------------------ 支付宝、微信支付 ------------------------------*/

    // 充值单或订单（out_trade_no 为订单号）签名：out_trade_no、subject、total_fee 元；给出交给支付宝的
    // 订单串。支付宝不在这里，付没付由它的通知说了算
    private JsonObject alipaySign(Account account, Map<String, String> params, Order paying) {
        String tradeNo = params.getOrDefault("out_trade_no", "");
        double amount;
        try {
            amount = Double.parseDouble(params.getOrDefault("total_fee", ""));
        } catch (NumberFormatException e) {
            return error(400, "金额不对");
        }
        if (tradeNo.isEmpty() || amount < 0.01) {
            return error(400, "缺少交易号或金额");
        }
        alipayTrades.put(tradeNo, new Object[]{account, amount, paying});
        String order = "out_trade_no=\"" + tradeNo + "\"&subject=\"" + params.getOrDefault("subject", "")
                + "\"&total_fee=\"" + params.get("total_fee") + "\"";
        JsonObject data = new JsonObject();
        // The sign here is only the hex of the order string's Java hashCode, and no sign_type is
        // added. An order string for Alipay's app SDK carries an RSA signature made with the
        // merchant's private key, and Alipay checks that signature before it lets the user pay.
        data.addProperty("order", order + "&sign=\"" + Integer.toHexString(order.hashCode()) + "\"");
        return HomeserviceHandler.answer(200, "ok", data);
    }

    // 微信预支付：out_trade_no 订单号或充值单号（充值时 order 为 null），total_fee 分；给出调起微信支付的参数。
    // 付没付由微信的通知说了算
    private JsonObject weixinPrepay(Account account, Map<String, String> params, Order order) {
        long fee = number(params.get("total_fee"), 0);
        if (fee < 1) {
            return error(400, "金额不对");
        }
        String tradeNo = order == null ? params.get("out_trade_no") : String.valueOf(order.id);
        weixinTrades.put(tradeNo, new Object[]{account, fee / 100.0, order});
        String prepayId = "wx" + tradeNo + "_" + nextId++;
        JsonObject data = new JsonObject();
        data.addProperty("partnerId", "1900000109");
        data.addProperty("prepayId", prepayId);
        data.addProperty("nonceStr", Integer.toHexString(prepayId.hashCode()));
        data.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The prepayId is made up locally, and the sign is a hashCode of prepayId plus fee. With
        // WeChat Pay, the prepay ID comes from its unified-order call, and the sign the app passes
        // on is an MD5 or HMAC-SHA256 over the sorted parameters keyed with the merchant's API
        // key.
        data.addProperty("sign", Integer.toHexString((prepayId + fee).hashCode()));
        return HomeserviceHandler.answer(200, "ok", data);
    }

    // 支付宝或微信的异步通知：out_trade_no，付了（success）时订单记为已付（payWay），充值记入余额和充值流水
    private synchronized JsonObject payNotify(Map<String, Object[]> trades, boolean success, int payWay,
                                              Map<String, String> params) {
        Object[] trade = trades.get(params.getOrDefault("out_trade_no", ""));
        // A notification counts as paid on trade_status or result_code alone. Alipay and WeChat
        // Pay sign their notifications, and the merchant's server verifies that signature before
        // it trusts them; this stub does no such check.
        if (trade == null || !success) {
            return error(400, "fail");
        }
        trades.remove(params.get("out_trade_no"));
        Account account = (Account) trade[0];
        double amount = (Double) trade[1];
        Order order = (Order) trade[2];
        if (order != null) {
            order.paid = amount;
            order.payWay = payWay;
        } else {
            account.balance += amount;
            addPaylog(account.phone, 1, amount, null);
        }
        // Alipay expects the plain text "success" as the body of the reply to its notification,
        // and WeChat Pay expects an XML reply with return_code SUCCESS. This stub answers both
        // with the JSON shape, always with HTTP 200, even when it refuses.
        return HomeserviceHandler.answer(200, "success", null);
    }

    /** 测试看签过名、还没付的支付宝交易号 */
    synchronized JsonArray alipayTradesOf(String phone) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Object[]> each : alipayTrades.entrySet()) {
            if (((Account) each.getValue()[0]).phone.equals(phone)) {
                list.add(each.getKey());
            }
        }
        return list;
    }

    /*------------------------------ 优惠券 ------------------------------*/

    // status=0 只要未使用的
    private JsonObject couponList(Account account, Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (JsonObject each : couponsOf(account.phone)) {
            if (!"0".equals(params.get("status")) || each.get("status").getAsInt() == 0) {
                list.add(each);
            }
        }
        JsonObject data = new JsonObject();
        data.add("coupons", list);
        return HomeserviceHandler.answer(200, "ok", data);
    }

    // 兑换：code 兑换码；答复的 HTTP 状态总是 200，app 读 status 和 message
    private JsonObject exchangeCode(Account account, Map<String, String> params) {
        String code = params.getOrDefault("code", "").trim().toUpperCase(Locale.ROOT);
        String[] coupon = codes.get(code);
        if (coupon == null) {
            return error(404, "兑换码不存在");
        }
        for (JsonObject each : couponsOf(account.phone)) {
            if (code.equals(each.get("code").getAsString())) {
                return error(400, "这个兑换码已经兑换过了");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", nextId++);
        data.addProperty("code", code);
        data.addProperty("couponName", coupon[0]);
        data.addProperty("money", Double.parseDouble(coupon[1]));
        data.addProperty("type", 2);
        data.addProperty("typeTips", "全部");
        data.addProperty("description", "满" + (Integer.parseInt(coupon[1]) * 3) + "元可用");
        data.addProperty("expireTime", System.currentTimeMillis() / 1000 + 30L * 24 * 3600);
        data.addProperty("status", 0);
        couponsOf(account.phone).add(0, data);
        JsonArray list = new JsonArray();
        list.add(data);
        JsonObject answer = new JsonObject();
        answer.add("coupons", list);
        return HomeserviceHandler.answer(200, "兑换成功", answer);
    }

    private List<JsonObject> couponsOf(String phone) {
        return coupons.computeIfAbsent(phone, k -> new ArrayList<>());
    }

    /** 未使用的优惠券张数，/setup 的用户状态用 */
    synchronized int couponCount(String phone) {
        int count = 0;
        for (JsonObject each : couponsOf(phone)) {
            count += each.get("status").getAsInt() == 0 ? 1 : 0;
        }
        return count;
    }

    /*------------------------------ 反馈 ------------------------------*/

    // 意见反馈：content 内容，contact 联系方式，info 设备信息；投诉时带 employee_id。
    // app 读答复里的 status，HTTP 状态总是 200
    private synchronized JsonObject suggest(Account account, Map<String, String> params) {
        String content = params.getOrDefault("content", "").trim();
        if (content.isEmpty()) {
            return HomeserviceHandler.answer(400, "请填写内容", null);
        }
        String employeeId = params.get("employee_id");
        if (employeeId != null && aunty(employeeId) == null) {
            return HomeserviceHandler.answer(500, "没有这位阿姨", null);
        }
        JsonObject suggestion = new JsonObject();
        suggestion.addProperty("phone", account != null ? account.phone : "");
        suggestion.addProperty("content", content);
        suggestion.addProperty("contact", params.getOrDefault("contact", ""));
        suggestion.addProperty("employee_id", employeeId);
        suggestions.add(suggestion);
        return HomeserviceHandler.answer(200, "感谢您的反馈", null);
    }

    /** 测试看服务端收到的反馈 */
    synchronized JsonArray suggestionList() {
        JsonArray list = new JsonArray();
        for (JsonObject each : suggestions) {
            list.add(each);
        }
        return list;
    }

    /*------------------------------ 流水 ------------------------------*/

    synchronized void addPaylog(String phone, int type, double money, JsonObject order) {
        JsonObject record = new JsonObject();
        record.addProperty("type", type);
        record.addProperty("money", money);
        record.addProperty("addtime", System.currentTimeMillis() / 1000);
        if (order != null) {
            record.add("order", order);
        }
        paylog.computeIfAbsent(phone, k -> new ArrayList<>()).add(0, record);
    }

    private List<JsonObject> paylog(Account account) {
        return paylog.computeIfAbsent(account.phone, k -> new ArrayList<>());
    }

    /*------------------------------ 内部 ------------------------------*/

    // 分页：data 里 name 为这一页，total 为总数，page_info 同样带 total
    private static JsonObject page(Map<String, String> params, String name, List<JsonObject> all) {
        int offset = number(params.get("offset"), 0);
        int limit = number(params.get("limit"), 20);
        JsonArray list = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) {
            list.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add(name, list);
        data.addProperty("total", all.size());
        JsonObject body = HomeserviceHandler.answer(200, "ok", data);
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("total", all.size());
        body.add("page_info", pageInfo);
        return body;
    }

    private static int number(String value, int otherwise) {
        try {
            return value == null ? otherwise : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static JsonObject ok(String name, JsonObject value) {
        JsonObject data = new JsonObject();
        data.add(name, value);
        return HomeserviceHandler.answer(200, "ok", data);
    }

    private static JsonObject error(int status, String message) {
        return HomeserviceHandler.answer(status, message, null);
    }

    private static void send(HttpExchange exchange, JsonObject body) throws IOException {
        int status = body.get("status").getAsInt();
        send(exchange, status >= 400 && status < 600 ? status : 200, body);
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        BaseHandler.sendJson(exchange, status, body);
    }
}

// Stand-in for the app's server: the order center: orders of every kind set up for a phone, and what the customer does with them afterwards (comments, tips, added items, intention orders, contracts and their monthly bills).
package com.zallalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.Map;

import static com.zallalio.server.ApiHandler.ApiError;
import static com.zallalio.server.ApiHandler.isEmpty;

public class OrderCenterApi {

    // 评价期限：服务后 7 天；打赏期限：评价后 7 天（秒）
    static final long COMMENT_DAYS_SECONDS = 7 * 86400;
    static final long REWARD_SECONDS = 7 * 86400;
    // 评价列表：1 待评价 2 已评价
    static final String COMMENT_UNDONE = "1";
    static final String COMMENT_DONE = "2";

    // 打赏金额范围，元/人
    static final int REWARD_MIN = 5;
    static final int REWARD_MAX = 50;
    // 意向单（咨询单）
    static final String CHANNEL_INTENTION_V3 = "ORDER_INTENTORDER_V3";
    // 签约单（包月合同下的服务单）和合同的已确认付款
    static final String CHANNEL_SIGN = "ORDER_SIGN";
    static final String RECEIPT_CONFIRMED = "3";

    private final State state;
    // 打赏单，按下单顺序
    final java.util.List<Extra> rewards = new java.util.ArrayList<>();
    // 增项单，按下单顺序
    final java.util.List<Extra> additions = new java.util.ArrayList<>();

    OrderCenterApi(State state) {
        this.state = state;
    }

    void register(ApiHandler api) {
        api.route("/v1/custorder/commentOrder", true, this::comment);
        api.route("/v1/custorder/listsForComment", true, this::commentList);
        api.route("/v1/custorder/getRewardButton", false, this::rewardButton);
        api.route("/v1/custorder/getRewardConfig", false, this::rewardConfig);
        api.route("/v1/pay/createPayment", true, this::createReward);
        api.route("/v1/ocitem/reserve", true, this::addition);
        api.route("/v4/intention/orderDetail", true, this::intentionDetail);
        api.route("/v4/intention/createPayment", true, this::intentionPayment);
        api.route("/v1/sign/contract/lists", true, this::contracts);
        api.route("/v1/sign/contract/get", true, this::contract);
        api.route("/v1/sign/contract/payorder", true, this::contractPayOrders);
        api.route("/v1/sign/contract/receipt", true, this::receipts);
        api.route("/v1/sign/contract/statement", true, this::statements);
        api.route("/v1/sign/contract/signorder", true, this::statementOrders);
        api.route("/v1/sign/contract/signOrderDetail", true, this::signOrderDetail);
    }

    // 签约单详情：contractUuid, orderSN
    private JsonElement signOrderDetail(Account account, Map<String, String> params, Headers headers) throws ApiError {
        ownContract(account, params.get("contractUuid"));
        Order order = state.order(account, params.get("orderSN"));
        if (order == null || !CHANNEL_SIGN.equals(order.type)) {
            throw new ApiError(404, ApiHandler.ERROR_SERVE_NO, 1, "订单不存在");
        }
        return OrderApi.userOrder(order);
    }

    // 签约单：app 的 OrderSignDto（状态 10 待支付 20 待服务 40 已服务 99 已取消）
    private static void addSign(Order order, JsonObject answer) {
        String status;
        switch (order.status) {
            case Order.WAIT_PAY: status = "10"; break;
            case Order.WAIT_SERVICE: status = "20"; break;
            case Order.CANCELED: status = "99"; break;
            default: status = "40"; break;
        }
        JsonObject item = new JsonObject();
        item.addProperty("name", order.scodeName);
        item.addProperty("price", String.format("%.2f", order.price));
        item.addProperty("unitName", "小时");
        item.addProperty("value", order.duration * order.heroCnt);
        item.addProperty("expense", order.expense);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject info = new JsonObject();
        info.addProperty("fullName", order.addrContact);
        info.addProperty("phone", order.addrPhone);
        info.addProperty("city", "北京");
        JsonObject detail = new JsonObject();
        detail.addProperty("contractUuid", "C" + order.phone);
        detail.addProperty("svcName", order.scodeName);
        detail.addProperty("addr", order.addr);
        detail.addProperty("svcTime", order.svcTime / 1000);
        detail.addProperty("createtime", order.createdAt / 1000);
        detail.addProperty("signOrderStatus", status);
        detail.addProperty("expense", String.format("%.2f", order.expense));
        detail.addProperty("checkExpense", String.format("%.2f", order.expense));
        detail.addProperty("heroCnt", String.valueOf(order.heroCnt));
        detail.addProperty("cancommentButton", Order.WAIT_COMMENT.equals(order.status));
        detail.addProperty("canRewardTime", REWARD_SECONDS);
        detail.add("svcItems", items);
        detail.add("reportItems", items);
        detail.add("contractInfo", info);
        JsonObject sign = new JsonObject();
        sign.add("orderDetail", detail);
        answer.add("orderSign", sign);
    }

    // 月账单：contractUuid, limit；签约单按服务月份合成账单，{totalrows, datas:[{id（年月）, yearMonth, 起止日, money, …}]}
    private JsonElement statements(Account account, Map<String, String> params, Headers headers) throws ApiError {
        String uuid = ownContract(account, params.get("contractUuid"));
        Map<String, double[]> months = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        for (Order order : signOrders(account)) {
            if (!Order.CANCELED.equals(order.status)) {
                double[] sums = months.computeIfAbsent(month(order.svcTime), k -> new double[2]);
                sums[0] += order.expense;
                sums[1] += order.paid() ? order.expense : 0;
            }
        }
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (Map.Entry<String, double[]> entry : months.entrySet()) {
            java.time.YearMonth month = java.time.YearMonth.parse(entry.getKey());
            JsonObject row = new JsonObject();
            row.addProperty("id", entry.getKey());
            row.addProperty("contractUuid", uuid);
            row.addProperty("yearMonth", entry.getKey());
            row.addProperty("yearMonthDayStart", month.atDay(1).toString());
            row.addProperty("yearMonthDayEnd", month.atEndOfMonth().toString());
            row.addProperty("money", String.format("%.2f", entry.getValue()[0]));
            row.addProperty("orderMoney", String.format("%.2f", entry.getValue()[0]));
            row.addProperty("writeOffMoney", "0.00");
            row.addProperty("statusName", entry.getValue()[1] >= entry.getValue()[0] ? "已结清" : "待支付");
            rows.add(row);
        }
        return page(rows, params.get("limit"));
    }

    // 账单里的签约单：contractUuid, statementID（年月）, signOrderStatus（"!=99" 不要取消的）, limit
    private JsonElement statementOrders(Account account, Map<String, String> params, Headers headers) throws ApiError {
        String uuid = ownContract(account, params.get("contractUuid"));
        String statement = params.get("statementID");
        boolean noCanceled = "!=99".equals(params.get("signOrderStatus"));
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (Order order : signOrders(account)) {
            if ((isEmpty(statement) || statement.equals(month(order.svcTime)))
                    && !(noCanceled && Order.CANCELED.equals(order.status))) {
                JsonObject row = new JsonObject();
                row.addProperty("orderSN", order.id);
                row.addProperty("contractUuid", uuid);
                row.addProperty("addr", order.addr);
                row.addProperty("scodeName", order.scodeName);
                row.addProperty("svcTime", time(order.svcTime));
                row.addProperty("expense", String.format("%.2f", order.expense));
                row.addProperty("svcAmt", String.format("%.2f", order.expense));
                row.addProperty("statusName", order.statusName());
                row.addProperty("statusV2Name", order.statusName());
                rows.add(row);
            }
        }
        return page(rows, params.get("limit"));
    }

    private static String month(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date(millis));
    }

    // 签约合同：账户有签约单（ORDER_SIGN）就有一份包月合同，uuid 由手机号来；{totalrows, datas:[合同]}
    private JsonElement contracts(Account account, Map<String, String> params, Headers headers) {
        JsonArray datas = new JsonArray();
        if (!signOrders(account).isEmpty()) {
            datas.add(contract(account));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalrows", String.valueOf(datas.size()));
        answer.add("datas", datas);
        return answer;
    }

    // 合同信息：contractUuid
    private JsonElement contract(Account account, Map<String, String> params, Headers headers) throws ApiError {
        ownContract(account, params.get("contractUuid"));
        JsonObject answer = new JsonObject();
        answer.add("contract", contract(account));
        return answer;
    }

    // 合同的缴费单：contractUuid, status（1 待支付）, limit；{totalrows, datas:[{orderID, scode, scodeName, svcTime, payAmt}]}
    private JsonElement contractPayOrders(Account account, Map<String, String> params, Headers headers) throws ApiError {
        ownContract(account, params.get("contractUuid"));
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (Order order : signOrders(account)) {
            if (!"1".equals(params.get("status")) || Order.WAIT_PAY.equals(order.status)) {
                JsonObject row = new JsonObject();
                row.addProperty("orderID", order.id);
                row.addProperty("scode", order.scode);
                row.addProperty("scodeName", order.scodeName);
                row.addProperty("svcTime", time(order.svcTime));
                row.addProperty("payAmt", String.format("%.2f", order.expense));
                rows.add(row);
            }
        }
        return page(rows, params.get("limit"));
    }

    // 合同的付款记录：contractUuid, status（空 全部、3 已确认、2 待确认）, limit；付过款的签约单都已确认
    private JsonElement receipts(Account account, Map<String, String> params, Headers headers) throws ApiError {
        String uuid = ownContract(account, params.get("contractUuid"));
        String status = params.getOrDefault("status", "");
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (Order order : signOrders(account)) {
            if (order.paid() && (status.isEmpty() || RECEIPT_CONFIRMED.equals(status))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", "RC" + order.id);
                row.addProperty("payOrderID", order.id);
                row.addProperty("contractUuid", uuid);
                row.addProperty("status", RECEIPT_CONFIRMED);
                row.addProperty("statusName", "已确认");
                row.addProperty("payMethod", "ONLINE");
                row.addProperty("payMethodName", "在线支付");
                row.addProperty("payTime", time(order.createdAt));
                row.addProperty("payMoney", String.format("%.2f", order.expense));
                row.addProperty("payRemark", order.scodeName);
                rows.add(row);
            }
        }
        return page(rows, params.get("limit"));
    }

    private java.util.List<Order> signOrders(Account account) {
        java.util.List<Order> list = new java.util.ArrayList<>();
        for (Order order : state.orders(account)) {
            if (CHANNEL_SIGN.equals(order.type)) {
                list.add(order);
            }
        }
        return list;
    }

    private String ownContract(Account account, String uuid) throws ApiError {
        if (signOrders(account).isEmpty() || !("C" + account.phone).equals(uuid)) {
            throw new ApiError(404, ApiHandler.ERROR_SERVE_NO, 1, "合同不存在");
        }
        return uuid;
    }

    // 合同，app 的 ContractDto：待付的笔数和金额、已付的金额来自签约单
    private JsonObject contract(Account account) {
        int needPay = 0;
        double waitPay = 0;
        double paid = 0;
        for (Order order : signOrders(account)) {
            if (Order.WAIT_PAY.equals(order.status)) {
                needPay++;
                waitPay += order.expense;
            } else if (order.paid()) {
                paid += order.expense;
            }
        }
        JsonObject contract = new JsonObject();
        contract.addProperty("uuid", "C" + account.phone);
        contract.addProperty("shortName", "包月保洁");
        contract.addProperty("fullName", "包月保洁服务合同");
        contract.addProperty("contractType", "10");
        contract.addProperty("contractTypeName", "包月");
        contract.addProperty("city", "beijing");
        contract.addProperty("cityName", "北京");
        contract.addProperty("custID", account.userId);
        contract.addProperty("custType", "10");
        contract.addProperty("custTypeName", "个人客户");
        contract.addProperty("needPayCount", String.valueOf(needPay));
        contract.addProperty("waitPayAmt", String.format("%.2f", waitPay));
        contract.addProperty("receiptSumAmt", String.format("%.2f", paid));
        contract.addProperty("confirmReceipt", String.format("%.2f", paid));
        contract.addProperty("waitConfirmReceipt", "0.00");
        return contract;
    }

    // 一页：limit="起始,条数"（默认 0,10），{totalrows, datas:[…]}
    static JsonObject page(java.util.List<JsonObject> rows, String limit) throws ApiError {
        JsonArray datas = new JsonArray();
        for (JsonObject row : slice(rows, limit)) {
            datas.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("totalrows", String.valueOf(rows.size()));
        answer.add("datas", datas);
        return answer;
    }

    // limit="起始,条数"（默认 0,10）取的那几行
    static <T> java.util.List<T> slice(java.util.List<T> rows, String limit) throws ApiError {
        int start = 0;
        int count = 10;
        if (!isEmpty(limit)) {
            try {
                String[] parts = limit.split(",");
                start = Integer.parseInt(parts[0].trim());
                count = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : count;
            } catch (NumberFormatException e) {
                throw new ApiError(400, 400, 1, "limit must be start,count");
            }
        }
        int from = Math.min(Math.max(0, start), rows.size());
        return rows.subList(from, Math.max(from, Math.min(rows.size(), from + count)));
    }

    private static String time(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(millis));
    }

    // 意向单详情：orderID
    private JsonElement intentionDetail(Account account, Map<String, String> params, Headers headers) throws ApiError {
        Order order = state.order(account, params.get("orderID"));
        if (order == null || !CHANNEL_INTENTION_V3.equals(order.type)) {
            throw new ApiError(404, ApiHandler.ERROR_SERVE_NO, 1, "订单不存在");
        }
        return OrderApi.userOrder(order);
    }

    // 意向单付款：payment={expense, orderID, remark}；待付款的意向单才能付，回一个待付款的收费单 {order:{…}}
    private JsonElement intentionPayment(Account account, Map<String, String> params, Headers headers) throws ApiError {
        JsonObject payment = OrderApi.json(params.get("payment"), "payment");
        Order order = state.order(account, State.text(payment, "orderID"));
        if (order == null || !CHANNEL_INTENTION_V3.equals(order.type)) {
            throw new ApiError(404, ApiHandler.ERROR_SERVE_NO, 1, "订单不存在");
        }
        if (!Order.WAIT_PAY.equals(order.status)) {
            throw new ApiError(400, 400, 2, "订单当前状态不能付款");
        }
        double expense = payment.has("expense") ? payment.get("expense").getAsDouble() : 0;
        if (expense <= 0) {
            throw new ApiError(400, 400, 3, "请输入您要支付的金额");
        }
        Extra charge;
        synchronized (additions) {
            charge = new Extra("P" + (additions.size() + 1), order.id, expense, State.text(payment, "remark"));
            additions.add(charge);
        }
        JsonObject answer = payOrder(charge, order, order.scodeName);
        // 收费付了，意向单就不再待付款
        charge.bill.order = order;
        return answer;
    }

    // 意向单：列表用的 orderIntention，详情用的 intentOrderV4（能否取消、付款，预约内容，付款记录，取消信息）
    private static void addIntention(Order order, JsonObject answer) {
        long created = order.createdAt / 1000;
        // 付过的收费是付款记录，实付是它们的和
        double charged = 0;
        JsonArray records = new JsonArray();
        for (Extra extra : order.extras) {
            if (extra.bill.paid && extra.id.startsWith("P")) {
                charged += extra.amount;
                JsonObject record = new JsonObject();
                record.addProperty("createtime", time(extra.bill.createdAt));
                record.addProperty("tradeAmount", Payments.money(extra.amount));
                record.addProperty("tradeRemark", extra.remark);
                records.add(record);
            }
        }
        String paid = String.format("%.2f", charged);
        JsonObject listDetail = new JsonObject();
        listDetail.addProperty("addr", order.addr);
        listDetail.addProperty("custName", order.addrContact);
        listDetail.addProperty("custPhone", order.addrPhone);
        listDetail.addProperty("actualPayAmt", paid);
        listDetail.addProperty("waitPayAmt", Order.WAIT_PAY.equals(order.status) ? String.format("%.2f", order.expense) : "0.00");
        JsonObject listIntention = new JsonObject();
        listIntention.addProperty("orderID", order.id);
        listIntention.addProperty("scodeName", order.scodeName);
        listIntention.addProperty("createtime", created);
        listIntention.add("svcContent", new JsonArray());
        JsonObject intention = new JsonObject();
        intention.add("orderDetail", listDetail);
        intention.add("orderIntention", listIntention);
        answer.add("orderIntention", intention);

        JsonObject detail = new JsonObject();
        detail.addProperty("addr", order.addr);
        detail.addProperty("addrID", order.addrID);
        detail.addProperty("addrContact", order.addrContact);
        detail.addProperty("addrPhone", order.addrPhone);
        detail.addProperty("scode", order.scode);
        detail.addProperty("status", OrderApi.listStatus(order));
        detail.addProperty("statusName", order.statusName());
        detail.addProperty("canCancel", order.cancelable());
        detail.addProperty("canPay", Order.WAIT_PAY.equals(order.status));
        detail.addProperty("createtime", created);
        JsonArray content = new JsonArray();
        content.add(content("服务时间", time(order.svcTime)));
        content.add(content("联系人", order.addrContact));
        content.addAll(order.answers);
        detail.add("content", content);
        JsonObject acct = new JsonObject();
        acct.addProperty("actualPayAmt", paid);
        JsonObject paidItems = new JsonObject();
        paidItems.addProperty("amountSum", charged);
        paidItems.addProperty("rows", records.size());
        paidItems.add("datas", records);
        JsonObject payitem = new JsonObject();
        payitem.add("paid", paidItems);
        JsonObject v4 = new JsonObject();
        v4.add("orderDetail", detail);
        v4.add("orderAcct", acct);
        v4.add("payitem", payitem);
        if (Order.CANCELED.equals(order.status)) {
            JsonObject cancel = new JsonObject();
            cancel.addProperty("iorderID", order.id);
            cancel.addProperty("reasonType", "用户取消");
            cancel.addProperty("remarkForApp", order.cancelRemark);
            cancel.addProperty("createtime", order.cancelTime / 1000);
            v4.add("cancel", cancel);
        }
        answer.add("intentOrderV4", v4);
    }

    static JsonObject content(String name, String value) {
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        item.addProperty("valueMap", value);
        return item;
    }

    // 增项：data={order:{orderID, amt, remark}}；付过款、服务前的保洁订单可以增项，回一个待付款的增项单 {order:{…}}
    private JsonElement addition(Account account, Map<String, String> params, Headers headers) throws ApiError {
        JsonObject data = OrderApi.json(params.get("data"), "data");
        JsonObject item = data.has("order") && data.get("order").isJsonObject() ? data.getAsJsonObject("order") : new JsonObject();
        Order order = state.order(account, State.text(item, "orderID"));
        if (order == null) {
            throw new ApiError(404, ApiHandler.ERROR_SERVE_NO, 1, "订单不存在");
        }
        if (!Order.WAIT_SERVICE.equals(order.status)) {
            throw new ApiError(400, 400, 2, "订单当前状态不能增项");
        }
        double amount;
        try {
            amount = Double.parseDouble(State.text(item, "amt"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            throw new ApiError(400, 400, 3, "请输入您要支付的金额");
        }
        Extra addition;
        synchronized (additions) {
            addition = new Extra("A" + (additions.size() + 1), order.id, amount, State.text(item, "remark"));
            additions.add(addition);
        }
        return payOrder(addition, order, "增项");
    }

    // 评价：orderID, grade（1/2/3）, content, attachments（逗号分隔的图片地址）；待评价的订单才能评价，评价后订单完成
    private JsonElement comment(Account account, Map<String, String> params, Headers headers) throws ApiError {
        Order order = state.order(account, params.get("orderID"));
        if (order == null) {
            throw new ApiError(404, ApiHandler.ERROR_SERVE_NO, 1, "订单不存在");
        }
        String grade = params.getOrDefault("grade", "");
        if (!grade.matches("[123]")) {
            throw new ApiError(400, 400, 2, "请选择评价等级");
        }
        synchronized (state) {
            if (!Order.WAIT_COMMENT.equals(order.status)) {
                throw new ApiError(400, 400, 3, "订单当前状态不能评价");
            }
            order.commentGrade = grade;
            order.commentContent = params.getOrDefault("content", "");
            order.commentAttachments = params.getOrDefault("attachments", "");
            order.commentTime = System.currentTimeMillis();
            order.status = Order.DONE;
        }
        return new JsonObject();
    }

    // 评价列表：commentStatus 1 待评价 2 已评价，limit="起始,条数"；{totalrows, data:[{orderSN（打开订单用的订单号）, …}]}
    private JsonElement commentList(Account account, Map<String, String> params, Headers headers) throws ApiError {
        boolean done = COMMENT_DONE.equals(params.get("commentStatus"));
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (Order order : state.orders(account)) {
            boolean matches = done ? order.commentTime > 0 : Order.WAIT_COMMENT.equals(order.status);
            if (matches) {
                JsonObject item = new JsonObject();
                item.addProperty("orderSN", order.id);
                item.addProperty("orderType", order.type);
                item.addProperty("scodeName", order.scodeName);
                item.addProperty("svcTime", String.valueOf(order.svcTime / 1000));
                item.addProperty("addr", order.addr);
                item.addProperty("canCommentTime", String.valueOf(order.svcTime / 1000 + COMMENT_DAYS_SECONDS));
                if (order.commentTime > 0) {
                    item.addProperty("commentGrade", order.commentGrade);
                    item.addProperty("commentTime", String.valueOf(order.commentTime / 1000));
                }
                rows.add(item);
            }
        }
        JsonObject answer = page(rows, params.get("limit"));
        answer.add("data", answer.remove("datas"));
        return answer;
    }

    // 评价后是否给打赏按钮：开通的城市都给
    private JsonElement rewardButton(Account ignored, Map<String, String> params, Headers headers) {
        JsonObject answer = new JsonObject();
        answer.addProperty("rewardButton", true);
        return answer;
    }

    // 每位服务人员的打赏金额范围（元）
    private JsonElement rewardConfig(Account ignored, Map<String, String> params, Headers headers) {
        JsonObject reward = new JsonObject();
        reward.addProperty("minAvgAmount", String.valueOf(REWARD_MIN));
        reward.addProperty("maxAvgAmount", String.valueOf(REWARD_MAX));
        JsonObject answer = new JsonObject();
        answer.add("reward", reward);
        return answer;
    }

    // 打赏下单：payment={orderID, expense, orderType, remark}；好评后打赏期内的订单才能打赏，金额在范围内；
    // 回一个待付款的打赏单 {order:{id, type, fromChannel, payAmount, …}}
    private JsonElement createReward(Account account, Map<String, String> params, Headers headers) throws ApiError {
        JsonObject payment = OrderApi.json(params.get("payment"), "payment");
        Order order = state.order(account, State.text(payment, "orderID"));
        if (order == null) {
            throw new ApiError(404, ApiHandler.ERROR_SERVE_NO, 1, "订单不存在");
        }
        if (!"1".equals(order.commentGrade) || order.commentTime / 1000 + REWARD_SECONDS < System.currentTimeMillis() / 1000) {
            throw new ApiError(400, 400, 2, "该订单不能打赏");
        }
        double expense = payment.has("expense") ? payment.get("expense").getAsDouble() : 0;
        if (expense < REWARD_MIN * order.heroCnt || expense > REWARD_MAX * order.heroCnt) {
            throw new ApiError(400, 400, 3, "打赏金额不在范围内");
        }
        Extra reward;
        synchronized (rewards) {
            reward = new Extra("R" + (rewards.size() + 1), order.id, expense, State.text(payment, "remark"));
            rewards.add(reward);
        }
        return payOrder(reward, order, "打赏");
    }

    // 待付款的单子，app 的 OrderInfoDto；记一张账单，付了以后订单上列出来
    private JsonObject payOrder(Extra extra, Order order, String name) {
        extra.bill = state.payments.addBill(extra.id + "-", order.phone, order.type, order.scode, name, extra.amount, 0);
        order.extras.add(extra);
        JsonObject info = new JsonObject();
        info.addProperty("id", extra.bill.id);
        info.addProperty("scode", order.scode);
        info.addProperty("scodeName", name);
        info.addProperty("type", order.type);
        info.addProperty("status", Integer.parseInt(Order.WAIT_PAY));
        info.addProperty("payAmount", extra.amount);
        info.addProperty("fromChannel", order.type);
        JsonObject answer = new JsonObject();
        answer.add("order", info);
        return answer;
    }

    /** A tip, an added item or an intention order's charge asked for an order, waiting for its payment. */
    static class Extra {
        final String id;
        final String orderID;
        final double amount;
        final String remark;
        Payments.Bill bill;

        Extra(String id, String orderID, double amount, String remark) {
            this.id = id;
            this.orderID = orderID;
            this.amount = amount;
            this.remark = remark;
        }
    }

    /**
     * What the app's UserOrderDto holds beyond the plain cleaning order: the comment, the reward
     * window, added items and photos (orderOC), and an intention order's own parts.
     */
    static void addMore(Order order, JsonObject answer) {
        JsonObject oc = answer.getAsJsonObject("orderOC");
        if (CHANNEL_INTENTION_V3.equals(order.type)) {
            addIntention(order, answer);
        } else if (CHANNEL_SIGN.equals(order.type)) {
            addSign(order, answer);
        }
        JsonObject detail = oc.getAsJsonObject("orderDetail");
        detail.addProperty("canRewardTime", REWARD_SECONDS);
        // 付过的打赏记在账上，付过的增项列在付款记录里
        double rewarded = 0;
        double added = 0;
        JsonArray items = new JsonArray();
        for (Extra extra : order.extras) {
            if (extra.bill.paid && extra.id.startsWith("R")) {
                rewarded += extra.amount;
            } else if (extra.bill.paid && extra.id.startsWith("A")) {
                added += extra.amount;
                JsonObject item = new JsonObject();
                item.addProperty("id", extra.bill.id);
                item.addProperty("orderID", order.id);
                item.addProperty("itemAmt", Payments.money(extra.amount));
                item.addProperty("itemTypeDesc", "增项");
                item.addProperty("remark", extra.remark);
                item.addProperty("createtime", time(extra.bill.createdAt));
                items.add(item);
            }
        }
        oc.getAsJsonObject("orderAcct").addProperty("rewardAmt", Payments.money(rewarded));
        if (items.size() > 0) {
            JsonObject newitems = new JsonObject();
            newitems.addProperty("total", added);
            newitems.addProperty("refundAmt", 0);
            newitems.addProperty("remark", "");
            newitems.add("items", items);
            oc.add("newitems", newitems);
        }
        // 付过款、服务前可以增项
        detail.addProperty("canAddNewItem", Order.WAIT_SERVICE.equals(order.status));
        JsonArray photos = new JsonArray();
        for (String picture : order.attachments.split(",")) {
            if (!picture.trim().isEmpty()) {
                photos.add(picture.trim());
            }
        }
        detail.add("attachment", photos);
        // 服务人员：选定的阿姨，名字一行，联系时用资料里的 id
        for (String[] hero : HeroApi.HEROES) {
            if (hero[0].equals(order.heroID)) {
                JsonObject dto = new JsonObject();
                dto.addProperty("id", hero[0]);
                dto.addProperty("name", hero[1]);
                JsonArray heroes = new JsonArray();
                heroes.add(dto);
                detail.addProperty("serverHerosV2", hero[1]);
                detail.add("serverHerosDetail", heroes);
            }
        }
        if (order.commentTime > 0) {
            JsonObject comment = new JsonObject();
            comment.addProperty("orderID", order.id);
            comment.addProperty("grade", order.commentGrade);
            comment.addProperty("content", order.commentContent);
            comment.addProperty("commentTime", order.commentTime / 1000);
            JsonArray attachments = new JsonArray();
            for (String picture : order.commentAttachments.split(",")) {
                if (!picture.trim().isEmpty()) {
                    attachments.add(picture.trim());
                }
            }
            comment.add("attachments", attachments);
            oc.add("comment", comment);
        }
    }

    // 管理端下单：phone, type（ORDER_OC、ORDER_INTENTORDER_V3，默认保洁）, name（服务名）, status, attachment（照片地址，逗号分隔）,
    // hero（派的阿姨 ID）, hours（几小时后开始服务，默认 24）；没有地址的账户先加一个
    static Order create(State state, Map<String, String> fields) {
        String phone = fields.getOrDefault("phone", "").trim();
        if (phone.isEmpty()) {
            throw new IllegalArgumentException("missing phone");
        }
        Account account = state.account(phone);
        JsonObject house = state.houses(account).isEmpty() ? null : state.houses(account).get(0);
        if (house == null) {
            house = new JsonObject();
            house.addProperty("city", "beijing");
            house.addProperty("cityName", "北京");
            house.addProperty("nameAddr", "朝阳区望京街");
            house.addProperty("detailAddr", "1号楼101");
            house.addProperty("linkman", "王女士");
            house.addProperty("phone", phone);
            house = state.putHouse(account, house, true);
        }
        Order order = state.addOrder(account, OrderApi.SCODE_BAOJIE, fields.getOrDefault("name", "日常保洁"), "北京", house,
                System.currentTimeMillis() + Long.parseLong(fields.getOrDefault("hours", "24")) * 3600000L, 3, 1, "", State.BAOJIE_PRICE);
        order.type = fields.getOrDefault("type", OrderApi.CHANNEL_OC);
        order.heroID = fields.get("hero");
        order.attachments = fields.getOrDefault("attachment", "");
        String status = fields.get("status");
        if (status != null && !status.isEmpty()) {
            state.setOrderStatus(order, status);
        }
        return order;
    }
}

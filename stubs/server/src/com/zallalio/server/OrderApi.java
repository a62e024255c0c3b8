// Stand-in for the app's server: the order group: booking a cleaning (prices, hours, pricing, reserve) and the customer's service orders (list, detail, cancel, delete, counts).
package com.zallalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.zallalio.server.ApiHandler.ApiError;

/**
 * One booking kind is served: 日常保洁 (AYB_BAOJIE), priced per helper hour (item T_1). An order
 * with a price waits for payment (20), cancelable until the service is done.
 */
public class OrderApi {

    static final String SCODE_BAOJIE = "AYB_BAOJIE";
    static final String ITEM_HOUR = "T_1";
    static final String CHANNEL_OC = "ORDER_OC";
    // 可选的服务时长（小时）
    static final double[] HOURS = {2, 2.5, 3, 4, 5};
    // 与 NetworkManager.Error 的代码一致
    static final int ERROR_ORDER_CANCEL = 51012;
    // 订单列表的分组代码：待付款、待服务、服务中（没有订单在这组）、已完成、已取消
    static final String LIST_WAIT_PAY = "10";
    static final String LIST_WAIT_SERVICE = "20";
    static final String LIST_IN_SERVICE = "40";
    static final String LIST_DONE = "90";
    static final String LIST_CANCELED = "99";

    private final State state;

    OrderApi(State state) {
        this.state = state;
    }

    void register(ApiHandler api) {
        api.route("/v3/scode/prices", false, this::prices);
        api.route("/v2/resource/hours", false, this::hours);
        api.route("/v5/scode/calcu", false, this::calcu);
        api.route("/v1/baojie/reserve", true, this::reserve);
        api.route("/v1/custorder/svcOrderList", true, this::list);
        api.route("/v1/custorder/listsAll", true, this::list);
        api.route("/v1/custorder/orderocDetail", true, this::detail);
        api.route("/v1/custorder/cancel", true, this::cancel);
        api.route("/v1/custorder/delete", true, this::delete);
        api.route("/v1/custorder/orderSum", true, this::orderSum);
    }

    // 报价：scode（逗号分隔）在城市 city 的价格，{svcmetas:[{svcmeta:{scode, items:[…]}}]}；只有保洁有价
    private JsonElement prices(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        City city = cityOf(params, headers);
        JsonArray metas = new JsonArray();
        for (String scode : params.getOrDefault("scode", "").split(",")) {
            if (SCODE_BAOJIE.equals(scode.trim()) && offers(city, SCODE_BAOJIE)) {
                JsonObject meta = new JsonObject();
                meta.addProperty("scode", SCODE_BAOJIE);
                JsonArray items = new JsonArray();
                items.add(goods(1));
                meta.add("items", items);
                JsonObject shell = new JsonObject();
                shell.add("svcmeta", meta);
                metas.add(shell);
            } else if (BookingApi.GOODS.containsKey(scode.trim()) && offers(city, scode.trim())) {
                JsonObject shell = new JsonObject();
                shell.add("svcmeta", BookingApi.meta(scode.trim()));
                metas.add(shell);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("svcmetas", metas);
        return answer;
    }

    // 可选时长：{hours:[…]}
    private JsonElement hours(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        City city = state.city(params.get("cityID"));
        if (city == null) {
            city = ApiHandler.city(state, params, headers, true);
        }
        JsonArray hours = new JsonArray();
        for (double hour : HOURS) {
            hours.add(hour);
        }
        JsonObject answer = new JsonObject();
        answer.add("hours", hours);
        return answer;
    }

    // 计价：data={scode, city, couponID, goods:[{key:"T_1", value:小时×人数}]}，可用的优惠券抵扣
    private JsonElement calcu(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        JsonObject data = json(params.get("data"), "data");
        String scode = State.text(data, "scode");
        if (BookingApi.GOODS.containsKey(scode)) {
            return payDetail(data, BookingApi.detail(scode, data.get("goods")), headers);
        }
        if (!SCODE_BAOJIE.equals(scode)) {
            throw new ApiError(404, ApiHandler.ERROR_SERVE_NO, 1, "该服务暂不支持在线下单");
        }
        double quantity = 0;
        if (data.has("goods") && data.get("goods").isJsonArray()) {
            for (JsonElement item : data.getAsJsonArray("goods")) {
                if (item.isJsonObject() && ITEM_HOUR.equals(State.text(item.getAsJsonObject(), "key"))) {
                    quantity += item.getAsJsonObject().get("value").getAsDouble();
                }
            }
        }
        if (quantity <= 0) {
            throw new ApiError(400, 400, 2, "请选择服务时长");
        }
        JsonArray detail = new JsonArray();
        JsonObject item = goods(quantity);
        item.addProperty("result", State.BAOJIE_PRICE * quantity);
        detail.add(item);
        JsonObject answer = payDetail(data, detail, headers);
        answer.addProperty("desc", String.format("%s元/小时 × %s", fmt(State.BAOJIE_PRICE), fmt(quantity)));
        return answer;
    }

    /** The pay detail of the priced items (each with its result, 元): total, balance, what is left to pay. */
    JsonObject payDetail(JsonObject data, JsonArray detail, Headers headers) {
        double total = 0;
        for (JsonElement one : detail) {
            total += one.getAsJsonObject().get("result").getAsDouble();
        }
        // 登录的客户：余额够的，下单时从余额付
        Account account = state.accountByAccessToken(headers.getFirst("Authorization"));
        double balance = account == null ? 0 : state.balance(account);
        // 优惠券：couponID 为未使用、适用这个服务的券时减去面额
        Payments.Coupon coupon = state.payments.usableCoupon(null, State.text(data, "couponID"), State.text(data, "scode"));
        double couponMoney = coupon == null ? 0 : Math.min(total, coupon.amount);
        double due = total - couponMoney;
        double balancePay = balance >= due ? due : 0;
        JsonObject pay = new JsonObject();
        pay.addProperty("title", balancePay > 0 ? "余额支付" : "在线支付");
        pay.addProperty("subTitle", "");
        pay.addProperty("payMoney", total);
        pay.addProperty("balancePayMoney", balancePay);
        pay.addProperty("couponMoney", couponMoney);
        pay.addProperty("discountYuan", "0");
        pay.addProperty("needPayMoney", due - balancePay);
        pay.addProperty("minNormalExpense", fmt(due));
        pay.addProperty("payType", 0);
        pay.addProperty("defaultPayType", true);
        JsonArray payMessage = new JsonArray();
        payMessage.add(pay);
        JsonObject answer = new JsonObject();
        answer.add("detail", detail);
        answer.addProperty("city", State.text(data, "city"));
        answer.addProperty("scode", State.text(data, "scode"));
        answer.addProperty("total", (int) Math.round(total));
        answer.add("payMessage", payMessage);
        JsonObject balanceInfo = new JsonObject();
        balanceInfo.addProperty("balance", fmt(balance));
        answer.add("balance", balanceInfo);
        return answer;
    }

    // 保洁下单：order={service:{scode, date, duration, heroCnt, addrID, comment}, …}；地址须是自己的，时间须在以后
    private JsonElement reserve(Account account, Map<String, String> params, Headers headers) throws ApiError {
        JsonObject order = json(params.get("order"), "order");
        JsonObject service = order.has("service") && order.get("service").isJsonObject()
                ? order.getAsJsonObject("service") : new JsonObject();
        if (!SCODE_BAOJIE.equals(State.text(service, "scode"))) {
            throw new ApiError(404, ApiHandler.ERROR_SERVE_NO, 1, "该服务暂不支持在线下单");
        }
        JsonObject house = state.house(account, State.text(service, "addrID"));
        if (house == null) {
            throw new ApiError(400, 400, 2, "请选择服务地址");
        }
        City city = state.city(State.text(house, "city"));
        if (!offers(city, SCODE_BAOJIE)) {
            throw new ApiError(404, ApiHandler.ERROR_SERVE_NO, ApiHandler.SUB_CITY_OFFLINE, "当前城市暂未开通服务");
        }
        long date = number(service, "date");
        // 秒或毫秒都收
        long svcTime = date < 100000000000L ? date * 1000 : date;
        if (svcTime <= System.currentTimeMillis()) {
            throw new ApiError(400, 400, 3, "请选择服务时间");
        }
        double duration = service.has("duration") ? service.get("duration").getAsDouble() : 0;
        if (duration <= 0) {
            throw new ApiError(400, 400, 4, "请选择服务时长");
        }
        int heroCnt = (int) Math.max(1, number(service, "heroCnt"));
        if (state.heroesBooked(city.name, SCODE_BAOJIE, svcTime, svcTime + (long) (duration * 3600000)) + heroCnt > BookingApi.HEROES) {
            throw new ApiError(400, 400, 6, "该时段阿姨已约满，请选择其他时间");
        }
        Order created = state.addOrder(account, SCODE_BAOJIE, serviceName(city, SCODE_BAOJIE), city.name, house,
                svcTime, duration, heroCnt, remark(service), State.BAOJIE_PRICE);
        // hero={id:[阿姨ID], bAllowChange}：客户选定的阿姨
        JsonArray heroes = order.has("hero") && order.get("hero").isJsonObject() && order.getAsJsonObject("hero").has("id")
                ? order.getAsJsonObject("hero").getAsJsonArray("id") : new JsonArray();
        created.heroID = heroes.size() > 0 ? heroes.get(0).getAsString() : null;
        // service.attachment=[照片地址]：下单时上传好的照片
        if (service.has("attachment") && service.get("attachment").isJsonArray()) {
            List<String> photos = new ArrayList<>();
            for (JsonElement photo : service.getAsJsonArray("attachment")) {
                photos.add(photo.getAsString());
            }
            created.attachments = String.join(",", photos);
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", created.id);
        info.addProperty("scode", created.scode);
        info.addProperty("scodeName", created.scodeName);
        info.addProperty("type", CHANNEL_OC);
        info.addProperty("status", Integer.parseInt(created.status));
        info.addProperty("validLeftTime", 1800);
        info.addProperty("runCountDown", 1);
        // 用了优惠券（accttrans.couponID）时券作废，待付的少券的面额
        JsonObject accttrans = order.has("accttrans") && order.get("accttrans").isJsonObject()
                ? order.getAsJsonObject("accttrans") : new JsonObject();
        Payments.Coupon coupon = state.payments.usableCoupon(account.phone, State.text(accttrans, "couponID"), SCODE_BAOJIE);
        created.couponMoney = coupon == null ? 0 : Math.min(created.expense, state.payments.use(coupon));
        Payments.Bill bill = state.payments.orderBill(created);
        // 余额够整单的，下单时从余额付
        state.payments.payFromBalance(state, account, bill);
        info.addProperty("payAmount", Order.WAIT_PAY.equals(created.status) ? bill.amount : 0);
        info.addProperty("fromChannel", CHANNEL_OC);
        JsonObject answer = new JsonObject();
        answer.add("order", info);
        return answer;
    }

    // 订单列表：limit="起始,条数"，status 为列表分组代码（10 待付款 20 待服务 40 服务中 90 已完成 99 已取消，其他为全部）
    private JsonElement list(Account account, Map<String, String> params, Headers headers) throws ApiError {
        String status = params.getOrDefault("status", "");
        // orderType 给出时只要这一类（商城订单的分组见 MallApi.inGroup）
        String orderType = params.getOrDefault("orderType", "");
        List<JsonObject> matched = new ArrayList<>();
        for (Order order : state.orders(account)) {
            if (MallApi.isMall(order) ? MallApi.inGroup(order, status) && !CHANNEL_OC.equals(orderType)
                    : (listStatus(order).equals(status) || !isListStatus(status)) && !MallApi.CHANNEL_MALL.equals(orderType)) {
                matched.add(userOrder(order));
            }
        }
        return OrderCenterApi.page(matched, params.get("limit"));
    }

    private JsonElement detail(Account account, Map<String, String> params, Headers headers) throws ApiError {
        return userOrder(own(account, params.get("orderID")));
    }

    // 取消：data={orderID, fromChannel, remark}；付款前和服务前可以取消
    private JsonElement cancel(Account account, Map<String, String> params, Headers headers) throws ApiError {
        JsonObject data = json(params.get("data"), "data");
        Order order = own(account, State.text(data, "orderID"));
        if (!state.cancelOrder(order, State.text(data, "remark"))) {
            throw new ApiError(400, ERROR_ORDER_CANCEL, 1, "订单当前状态不能取消");
        }
        // 付过款的，付的钱退回余额
        if (order.paidBeforeCancel) {
            Payments.Bill bill = state.payments.orderBill(order);
            state.setBalance(account.phone, state.balance(account) + bill.amount);
            state.payments.wallet(account.phone).trades.add(0, new Payments.Record("退款：" + bill.name, "+" + Payments.money(bill.amount)));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("scode", order.scode);
        answer.addProperty("orderID", order.id);
        answer.addProperty("orderType", MallApi.isMall(order) ? MallApi.CHANNEL_MALL : CHANNEL_OC);
        answer.addProperty("result", true);
        answer.addProperty("fromChannel", MallApi.isMall(order) ? MallApi.CHANNEL_MALL : CHANNEL_OC);
        return answer;
    }

    // 删除：已完成和已取消的订单
    private JsonElement delete(Account account, Map<String, String> params, Headers headers) throws ApiError {
        Order order = own(account, params.get("orderID"));
        if (!state.deleteOrder(order)) {
            throw new ApiError(400, 400, 2, "订单当前状态不能删除");
        }
        return new JsonObject();
    }

    // 我的页面的订单数：待付款、待评价
    private JsonElement orderSum(Account account, Map<String, String> params, Headers headers) {
        int waitPay = 0;
        int waitComment = 0;
        int mallWaitPay = 0;
        int mallWaitReceive = 0;
        for (Order order : state.orders(account)) {
            if (MallApi.isMall(order)) {
                mallWaitPay += Order.WAIT_PAY.equals(order.status) ? 1 : 0;
                mallWaitReceive += Order.WAIT_COMMENT.equals(order.status) ? 1 : 0;
            } else if (Order.WAIT_PAY.equals(order.status)) {
                waitPay++;
            } else if (Order.WAIT_COMMENT.equals(order.status)) {
                waitComment++;
            }
        }
        JsonObject svc = new JsonObject();
        svc.addProperty("svcOrderWaitPaySum", String.valueOf(waitPay));
        svc.addProperty("waitCommentOrderSum", String.valueOf(waitComment));
        svc.addProperty("signOrderWaitPaySum", "0");
        JsonObject dianshang = new JsonObject();
        dianshang.addProperty("waitPayOrderSum", String.valueOf(mallWaitPay));
        dianshang.addProperty("waitReceive", String.valueOf(mallWaitReceive));
        JsonObject answer = new JsonObject();
        answer.add("svcOrder", svc);
        answer.add("dianshangOrder", dianshang);
        return answer;
    }

    /** The order as the app's UserOrderDto: orderRecord and orderOC (detail, account, cancel). */
    static JsonObject userOrder(Order order) {
        if (MallApi.isMall(order)) {
            return MallApi.userOrder(order);
        }
        JsonObject record = new JsonObject();
        record.addProperty("orderID", order.id);
        record.addProperty("orderType", order.type);
        record.addProperty("fromChannel", order.type);
        record.addProperty("scode", order.scode);
        record.addProperty("scodeName", order.scodeName);
        record.addProperty("appStatusV2", listStatus(order));
        record.addProperty("appStatusV2Name", order.statusName());
        JsonObject item = new JsonObject();
        item.addProperty("name", order.scodeName);
        item.addProperty("key", ITEM_HOUR);
        item.addProperty("ukey", ITEM_HOUR);
        item.addProperty("value", order.duration * order.heroCnt);
        item.addProperty("unit", "小时");
        item.addProperty("scode", order.scode);
        item.addProperty("price", order.price);
        item.addProperty("normalPrice", order.price);
        item.addProperty("VIPPrice", State.BAOJIE_VIP_PRICE);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject detail = new JsonObject();
        detail.addProperty("id", order.id);
        detail.addProperty("orderSN", order.orderSN);
        // 详情的状态用列表分组代码：10 待付款 20 待服务 90 已完成（可评价看 cancommentButton）99 已取消
        detail.addProperty("status", listStatus(order));
        detail.addProperty("statusName", order.statusName());
        detail.addProperty("scode", order.scode);
        detail.addProperty("scodeName", order.scodeName);
        detail.addProperty("city", order.city);
        detail.addProperty("addr", order.addr);
        detail.addProperty("addrID", order.addrID);
        detail.addProperty("addrContact", order.addrContact);
        detail.addProperty("addrPhone", order.addrPhone);
        detail.addProperty("heroCnt", String.valueOf(order.heroCnt));
        detail.addProperty("heroID", order.heroID);
        detail.addProperty("avgHour", fmt(order.duration));
        detail.addProperty("remark", order.remark);
        // 时间是秒，付款截止时间是毫秒
        detail.addProperty("reserveTime", order.createdAt / 1000);
        detail.addProperty("svcSTime", order.svcTime / 1000);
        detail.addProperty("svcETime", (order.svcTime + (long) (order.duration * 3600000)) / 1000);
        if (order.cancelTime > 0) {
            detail.addProperty("cancelTime", order.cancelTime / 1000);
        }
        detail.addProperty("payStatus", Order.WAIT_PAY.equals(order.status) ? "1" : "2");
        detail.addProperty("canPayEndTime", Order.WAIT_PAY.equals(order.status) ? order.createdAt + 1800000 : 0);
        detail.addProperty("cancommentButton", Order.WAIT_COMMENT.equals(order.status));
        detail.addProperty("canAddNewItem", false);
        detail.add("svcItems", items);
        JsonObject acct = new JsonObject();
        String expense = fmt(order.expense);
        String due = fmt(order.charge());
        String unpaid = Order.WAIT_PAY.equals(order.status) ? due : "0";
        acct.addProperty("orderID", order.id);
        acct.addProperty("expense", expense);
        acct.addProperty("reserveExpense", expense);
        acct.addProperty("duePayAmt", due);
        acct.addProperty("waitPayAmt", unpaid);
        String paid = order.paid() ? String.format("%.2f", order.charge()) : "0.00";
        acct.addProperty("payAmt", paid);
        acct.addProperty("actuallyPayAmt", paid);
        acct.addProperty("couponPayAmt", fmt(order.couponMoney));
        acct.addProperty("actuallyRefundAmt", Order.CANCELED.equals(order.status) ? paid : "0.00");
        acct.addProperty("vipExpense", "0");
        JsonObject oc = new JsonObject();
        oc.add("orderDetail", detail);
        oc.add("orderAcct", acct);
        if (Order.CANCELED.equals(order.status)) {
            JsonObject cancel = new JsonObject();
            cancel.addProperty("orderID", order.id);
            cancel.addProperty("operatorType", "cust");
            cancel.addProperty("reasonTypeDesc", "用户取消");
            cancel.addProperty("reasonDetail", order.cancelRemark);
            cancel.addProperty("remarkApp", order.cancelRemark);
            oc.add("orderCancel", cancel);
        }
        JsonObject answer = new JsonObject();
        answer.add("orderRecord", record);
        answer.add("orderOC", oc);
        OrderCenterApi.addMore(order, answer);
        return answer;
    }

    /** The customer's remark: the comment, else the notes' remark and the points to look after. */
    static String remark(JsonObject service) {
        String comment = State.text(service, "comment");
        if (!comment.isEmpty() || !service.has("svcAttention") || !service.get("svcAttention").isJsonObject()) {
            return comment;
        }
        JsonObject notes = service.getAsJsonObject("svcAttention");
        StringBuilder remark = new StringBuilder(State.text(notes, "remark"));
        if (notes.has("focus") && notes.get("focus").isJsonArray()) {
            for (JsonElement focus : notes.getAsJsonArray("focus")) {
                remark.append(remark.length() > 0 ? "；" : "").append(focus.getAsString());
            }
        }
        return remark.toString();
    }

    /** The list group code of the order's status. */
    static String listStatus(Order order) {
        switch (order.status) {
            case Order.WAIT_PAY: return LIST_WAIT_PAY;
            case Order.WAIT_SERVICE: return LIST_WAIT_SERVICE;
            case Order.CANCELED: return LIST_CANCELED;
            default: return LIST_DONE;
        }
    }

    private static boolean isListStatus(String status) {
        return LIST_WAIT_PAY.equals(status) || LIST_WAIT_SERVICE.equals(status) || LIST_IN_SERVICE.equals(status)
                || LIST_DONE.equals(status) || LIST_CANCELED.equals(status);
    }

    private Order own(Account account, String orderID) throws ApiError {
        Order order = state.order(account, orderID);
        if (order == null) {
            throw new ApiError(404, ApiHandler.ERROR_SERVE_NO, 1, "订单不存在");
        }
        return order;
    }

    private City cityOf(Map<String, String> params, Headers headers) throws ApiError {
        City city = state.city(params.get("city"));
        return city != null ? city : ApiHandler.city(state, params, headers, true);
    }

    static boolean offers(City city, String scode) {
        return serviceName(city, scode) != null;
    }

    static String serviceName(City city, String scode) {
        if (city != null) {
            for (City.Service service : city.services) {
                if (service.scode.equals(scode)) {
                    return service.name;
                }
            }
        }
        return null;
    }

    /** The hour item of the cleaning price list, GoodsDto fields. */
    private static JsonObject goods(double value) {
        JsonObject goods = new JsonObject();
        goods.addProperty("key", ITEM_HOUR);
        goods.addProperty("name", "保洁");
        goods.addProperty("cost", State.BAOJIE_PRICE);
        goods.addProperty("VIPCost", State.BAOJIE_VIP_PRICE);
        goods.addProperty("unit", "hour");
        goods.addProperty("unit_name", "小时");
        goods.addProperty("minOrder", "2");
        goods.addProperty("value", value);
        goods.addProperty("heroCount", 1);
        return goods;
    }

    static JsonObject json(String text, String name) throws ApiError {
        try {
            JsonElement parsed = JsonParser.parseString(text == null ? "" : text);
            if (!parsed.isJsonObject()) {
                throw new JsonParseException("not an object");
            }
            return parsed.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new ApiError(400, 400, 1, name + " must be a JSON object");
        }
    }

    private static long number(JsonObject object, String name) throws ApiError {
        try {
            return object.has(name) ? object.get(name).getAsLong() : 0;
        } catch (RuntimeException e) {
            throw new ApiError(400, 400, 5, name + " must be a number");
        }
    }

    private static String fmt(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}

// Stand-in for the app's server: the booking group: days and hours a service can be booked, service notes, suggested coupons and the recommendations after an order.
package com.zallalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import static com.zallalio.server.ApiHandler.ApiError;
import static com.zallalio.server.ApiHandler.isEmpty;

/**
 * Each city has HEROES helpers per service; a time slot is free while fewer helpers than asked
 * for are booked over it. Days run from tomorrow for a week, hours from 8:00 to 20:00.
 */
public class BookingApi {

    // 每个城市的阿姨数
    static final int HEROES = 3;
    static final int DAYS = 7;
    static final int FIRST_HOUR = 8;
    static final int LAST_HOUR = 20;
    // 可以预约的日期
    static final int CODE_OPEN = 100;
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    // 干洗：按件计价，衣物类别就是项目
    static final String SCODE_GANXI = "AYB_GXFW";
    // 干洗每天的取件时段（点钟）和至少提前的小时数
    private static final int[][] GANXI_TIMES = {{9, 12}, {14, 18}};
    private static final int GANXI_LEADTIME = 2;
    // 干洗下单时预付的金额（元）
    static final int GANXI_PREPAY = 50;

    // 按件计价的服务：scode → 项目 {key, 名称, 单价（元）, 单位}
    static final Map<String, String[][]> GOODS = new HashMap<>();

    static {
        GOODS.put("AYB_ZENGZHI", new String[][]{{"Z_1", "空调清洗", "120", "台"}, {"Z_2", "油烟机清洗", "150", "台"}});
        GOODS.put("AYB_XIHU", new String[][]{{"X_1", "衬衫洗护", "20", "件"}, {"X_2", "羽绒服洗护", "60", "件"}});
        GOODS.put(SCODE_GANXI, new String[][]{{"G_1", "衬衫", "15", "件"}, {"G_2", "西装", "45", "件"}, {"G_3", "大衣", "60", "件"}});
    }

    private final State state;

    BookingApi(State state) {
        this.state = state;
    }

    void register(ApiHandler api) {
        api.route("/v2/resource/days", false, this::days);
        api.route("/v1/resource/resourceDay", false, this::day);
        api.route("/v2/cms/getSvcAttention", false, this::attention);
        api.route("/v1/cms/getrecommend", false, this::recommend);
        api.route("/v1/zengzhi/reserve", true, this::reserveGoods);
        api.route("/v1/washcare/check", false, this::checkGoods);
        api.route("/v1/washcare/reserve", true, this::reserveWashcare);
    }

    // 可预约的日期，每天带上时段：{items:[TimeDto]}
    private JsonElement days(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        City city = cityOf(params, headers);
        JsonArray items = new JsonArray();
        Calendar day = startOfDay(System.currentTimeMillis());
        for (int i = 1; i <= DAYS; i++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            JsonObject item = day(city, params, day);
            item.addProperty("isDefault", i == 1 ? 1 : 0);
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("items", items);
        return answer;
    }

    // 某天（date=yyyy-MM-dd）的时段：TimeDto
    private JsonElement day(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        City city = cityOf(params, headers);
        Calendar day;
        try {
            day = startOfDay(format().parse(params.getOrDefault("date", "")).getTime());
        } catch (ParseException e) {
            throw new ApiError(400, 400, 1, "date must be yyyy-MM-dd");
        }
        return day(city, params, day);
    }

    /** The day's slots: free helpers, what the slot costs; a slot needs the duration before 20:00. */
    private JsonObject day(City city, Map<String, String> params, Calendar day) {
        double duration = number(params.get("duration"), 2);
        int heroCnt = (int) Math.max(1, number(params.get("herocnt"), 1));
        JsonArray data = new JsonArray();
        for (int hour = FIRST_HOUR; hour + duration <= LAST_HOUR; hour++) {
            Calendar start = (Calendar) day.clone();
            start.set(Calendar.HOUR_OF_DAY, hour);
            long time = start.getTimeInMillis();
            int free = HEROES - state.heroesBooked(city.name, params.get("scode"), time, time + (long) (duration * 3600000));
            boolean past = time <= System.currentTimeMillis();
            JsonObject slot = new JsonObject();
            slot.addProperty("hour", String.format("%02d:00", hour));
            // 秒
            slot.addProperty("time", time / 1000);
            slot.addProperty("heroCnt", free >= heroCnt && !past ? free : 0);
            slot.addProperty("isFree", 0);
            slot.addProperty("expense", (int) Math.round(State.BAOJIE_PRICE * duration * heroCnt));
            slot.add("goods", new JsonArray());
            data.add(slot);
        }
        JsonObject item = new JsonObject();
        item.addProperty("date", format().format(day.getTime()));
        item.addProperty("week", WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]);
        item.addProperty("isDefault", 0);
        item.addProperty("isFree", 0);
        item.addProperty("code", CODE_OPEN);
        item.addProperty("tips", "");
        item.add("data", data);
        return item;
    }

    // 服务注意事项：上门前提醒和客户可以勾选的关注点
    private JsonElement attention(Account ignored, Map<String, String> params, Headers headers) {
        JsonArray alert = new JsonArray();
        alert.add("请提前准备好清洁工具存放处");
        alert.add("贵重物品请妥善保管");
        JsonArray focus = new JsonArray();
        focus.add("厨房");
        focus.add("卫生间");
        focus.add("阳台");
        JsonObject answer = new JsonObject();
        answer.add("alertConf", alert);
        answer.add("focusConf", focus);
        return answer;
    }

    // 下单后的推荐：城市里别的服务，第一个做主推
    private JsonElement recommend(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        City city = cityOf(params, headers);
        String scode = params.getOrDefault("scode", "");
        JsonArray related = new JsonArray();
        JsonObject main = null;
        for (City.Service service : city.services) {
            if (service.scode.equals(scode)) {
                continue;
            }
            String router = "{\"jump\":[{\"path\":\"" + service.path + "\",\"parameters\":{\"scode\":\""
                    + service.scode + "\",\"name\":" + BaseHandler.GSON.toJson(service.name) + "}}]}";
            String picture = ApiHandler.image("service_" + service.scode.toLowerCase(), 240, 240);
            if (main == null) {
                main = new JsonObject();
                main.addProperty("img", ApiHandler.image("recommend_" + service.scode.toLowerCase(), 702, 224));
                main.addProperty("imgWidth", "702");
                main.addProperty("imgHeight", "224");
                main.addProperty("routerData", router);
            }
            JsonObject one = new JsonObject();
            one.addProperty("img", picture);
            one.addProperty("title", service.name);
            one.addProperty("subTitle", city.name + service.name);
            one.addProperty("routerData", router);
            related.add(one);
        }
        JsonObject answer = new JsonObject();
        if (main != null) {
            answer.add("mainService", main);
        }
        answer.add("relService", related);
        return answer;
    }

    // 干洗配置（/v1/plato/get 的 key=ganxi）：衣物类别、每天的取件时段、至少提前的小时数、预付金额
    static void ganxiConf(JsonObject answer) {
        JsonArray category = new JsonArray();
        for (String[] goods : GOODS.get(SCODE_GANXI)) {
            String icon = "ganxi_" + goods[0].toLowerCase();
            JsonObject item = new JsonObject();
            item.addProperty("id", goods[0]);
            item.addProperty("name", goods[1]);
            item.addProperty("scode", SCODE_GANXI);
            item.addProperty("select", "0");
            item.addProperty("icon_normal", ApiHandler.image(icon, 96, 96));
            item.addProperty("icon_select", ApiHandler.image(icon + "_on", 96, 96));
            category.add(item);
        }
        JsonArray times = new JsonArray();
        for (int[] range : GANXI_TIMES) {
            JsonObject time = new JsonObject();
            time.addProperty("start_time", String.format("%02d:00", range[0]));
            time.addProperty("end_time", String.format("%02d:00", range[1]));
            times.add(time);
        }
        answer.add("category", category);
        answer.add("reserve_time", times);
        answer.addProperty("reserve_leadtime", GANXI_LEADTIME);
        JsonObject prepay = new JsonObject();
        prepay.addProperty("price", String.valueOf(GANXI_PREPAY));
        answer.add("prepay", prepay);
    }

    /** The service's price list, PriceDto fields: {scode, items:[GoodsDto]}. */
    static JsonObject meta(String scode) {
        JsonArray items = new JsonArray();
        for (String[] goods : GOODS.get(scode)) {
            JsonObject item = new JsonObject();
            item.addProperty("key", goods[0]);
            item.addProperty("name", goods[1]);
            item.addProperty("cost", Double.parseDouble(goods[2]));
            item.addProperty("VIPCost", Double.parseDouble(goods[2]));
            item.addProperty("unit", "count");
            item.addProperty("unit_name", goods[3]);
            item.addProperty("value", 0);
            items.add(item);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("scode", scode);
        meta.add("items", items);
        return meta;
    }

    /** The items asked for ([{key, value}]) priced, each with its result; none is a refusal. */
    static JsonArray detail(String scode, JsonElement asked) throws ApiError {
        JsonArray detail = new JsonArray();
        for (String[] goods : GOODS.get(scode)) {
            double count = 0;
            if (asked != null && asked.isJsonArray()) {
                for (JsonElement one : asked.getAsJsonArray()) {
                    if (one.isJsonObject() && goods[0].equals(State.text(one.getAsJsonObject(), "key"))) {
                        count += number(State.text(one.getAsJsonObject(), "value"), 0);
                    }
                }
            }
            if (count > 0) {
                JsonObject item = new JsonObject();
                item.addProperty("key", goods[0]);
                item.addProperty("name", goods[1]);
                item.addProperty("cost", Double.parseDouble(goods[2]));
                item.addProperty("unit_name", goods[3]);
                item.addProperty("value", count);
                item.addProperty("result", count * Double.parseDouble(goods[2]));
                detail.add(item);
            }
        }
        if (detail.size() == 0) {
            throw new ApiError(400, 400, 2, "请选择服务项目");
        }
        return detail;
    }

    // 洗护下单前核对物品：goods=[{key, value}]
    private JsonElement checkGoods(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        String scode = params.get("scode");
        if (!GOODS.containsKey(scode)) {
            throw new ApiError(404, ApiHandler.ERROR_SERVE_NO, 1, "该服务暂不支持在线下单");
        }
        try {
            detail(scode, JsonParser.parseString(params.getOrDefault("goods", "")));
        } catch (RuntimeException e) {
            throw new ApiError(400, 400, 1, "goods must be a JSON array");
        }
        return new JsonObject();
    }

    // 洗护下单：不选时间，一小时后上门取件
    private JsonElement reserveWashcare(Account account, Map<String, String> params, Headers headers) throws ApiError {
        JsonObject order;
        try {
            order = JsonParser.parseString(params.getOrDefault("order", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(400, 400, 1, "order must be a JSON object");
        }
        if (order.has("service") && order.get("service").isJsonObject()) {
            order.getAsJsonObject("service").addProperty("date", System.currentTimeMillis() / 1000 + 3600);
        }
        Map<String, String> asked = new HashMap<>(params);
        asked.put("order", order.toString());
        return reserveGoods(account, asked, headers);
    }

    // 按件的服务下单：order={service:{scode, date（秒）, addrID, comment, goods:[{key, value}]}}，一小时上门；干洗收预付的金额
    private JsonElement reserveGoods(Account account, Map<String, String> params, Headers headers) throws ApiError {
        JsonObject order;
        try {
            order = JsonParser.parseString(params.getOrDefault("order", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(400, 400, 1, "order must be a JSON object");
        }
        JsonObject service = order.has("service") && order.get("service").isJsonObject()
                ? order.getAsJsonObject("service") : new JsonObject();
        String scode = State.text(service, "scode");
        if (!GOODS.containsKey(scode)) {
            throw new ApiError(404, ApiHandler.ERROR_SERVE_NO, 1, "该服务暂不支持在线下单");
        }
        JsonObject house = state.house(account, State.text(service, "addrID"));
        if (house == null) {
            throw new ApiError(400, 400, 2, "请选择服务地址");
        }
        City city = state.city(State.text(house, "city"));
        if (!OrderApi.offers(city, scode)) {
            throw new ApiError(404, ApiHandler.ERROR_SERVE_NO, ApiHandler.SUB_CITY_OFFLINE, "当前城市暂未开通服务");
        }
        long date = (long) number(State.text(service, "date"), 0);
        long svcTime = date < 100000000000L ? date * 1000 : date;
        if (svcTime <= System.currentTimeMillis()) {
            throw new ApiError(400, 400, 3, "请选择服务时间");
        }
        double total = 0;
        for (JsonElement item : detail(scode, service.get("goods"))) {
            total += item.getAsJsonObject().get("result").getAsDouble();
        }
        Order created = state.addOrder(account, scode, OrderApi.serviceName(city, scode), city.name, house,
                svcTime, 1, 1, OrderApi.remark(service), total);
        created.prepay = SCODE_GANXI.equals(scode) ? GANXI_PREPAY : -1;
        // 余额够整单的，下单时从余额付
        state.payments.payFromBalance(state, account, state.payments.orderBill(created));
        JsonObject info = new JsonObject();
        info.addProperty("id", created.id);
        info.addProperty("scode", created.scode);
        info.addProperty("scodeName", created.scodeName);
        info.addProperty("type", OrderApi.CHANNEL_OC);
        info.addProperty("status", Integer.parseInt(created.status));
        info.addProperty("payAmount", Order.WAIT_PAY.equals(created.status) ? created.charge() : 0);
        info.addProperty("fromChannel", OrderApi.CHANNEL_OC);
        JsonObject answer = new JsonObject();
        answer.add("order", info);
        return answer;
    }

    private City cityOf(Map<String, String> params, Headers headers) throws ApiError {
        City city = state.city(params.get("city"));
        return city != null ? city : ApiHandler.city(state, params, headers, true);
    }

    private static Calendar startOfDay(long time) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    private static double number(String value, double otherwise) {
        try {
            return isEmpty(value) ? otherwise : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}

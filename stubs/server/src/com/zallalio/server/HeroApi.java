// Stand-in for the app's server: the helpers (阿姨) group: helpers for a booking, those who served an address, a helper's profile and schedule, comments, the number to call.
package com.zallalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.zallalio.server.ApiHandler.ApiError;
import static com.zallalio.server.ApiHandler.isEmpty;

/**
 * Every city has the same BookingApi.HEROES helpers; a helper is busy over the hours of the
 * orders that chose her. Those who served an address are the helpers its orders chose.
 */
public class HeroApi {

    // 阿姨：{id, 姓名, 年龄, 籍贯, 星级, 电话}
    static final String[][] HEROES = {
            {"H1001", "张阿姨", "45", "河北", "5", "13900001001"},
            {"H1002", "刘阿姨", "39", "山东", "4.5", "13900001002"},
            {"H1003", "陈阿姨", "50", "河南", "4", "13900001003"},
    };

    private final State state;

    HeroApi(State state) {
        this.state = state;
    }

    void register(ApiHandler api) {
        api.route("/v1/hero/suggest", true, this::suggest);
        api.route("/v1/hero/mine", true, this::mine);
        api.route("/v1/hero/detail", false, this::detail);
        api.route("/v1/hero/getRemark", false, this::remarks);
        api.route("/v1/hero/call/get", true, this::call);
    }

    // 这次预约可选的阿姨：type=mine 服务过这个地址的，nearby 全部；时段内已被预约的放 busyheros
    private JsonElement suggest(Account account, Map<String, String> params, Headers headers) {
        Set<String> ids = "mine".equals(params.get("type")) ? served(account, params.get("addrID")) : null;
        long time = (long) number(params.get("date"));
        // 秒或毫秒都收
        long start = time < 100000000000L ? time * 1000 : time;
        JsonArray free = new JsonArray();
        JsonArray busy = new JsonArray();
        for (String[] hero : HEROES) {
            if (ids != null && !ids.contains(hero[0])) continue;
            (start > 0 && state.heroBusy(hero[0], start, start + 3600000) ? busy : free).add(shell(hero));
        }
        JsonObject answer = new JsonObject();
        answer.add("heros", free);
        answer.add("busyheros", busy);
        answer.add("canNotUse", new JsonArray());
        return answer;
    }

    // 服务过这个地址的阿姨
    private JsonElement mine(Account account, Map<String, String> params, Headers headers) {
        Set<String> ids = served(account, params.get("addrID"));
        JsonArray heros = new JsonArray();
        for (String[] hero : HEROES) {
            if (ids.contains(hero[0])) heros.add(shell(hero));
        }
        JsonObject answer = new JsonObject();
        answer.add("heros", heros);
        return answer;
    }

    // 阿姨资料和以后七天每个钟点是否有空
    private JsonElement detail(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        String[] hero = hero(params.get("heroID"));
        JsonArray resources = new JsonArray();
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (int i = 0; i < BookingApi.DAYS; i++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            JsonArray schedule = new JsonArray();
            for (int hour = BookingApi.FIRST_HOUR; hour < BookingApi.LAST_HOUR; hour++) {
                long start = day.getTimeInMillis() + hour * 3600000L;
                JsonObject cell = new JsonObject();
                cell.addProperty("hour", String.format("%02d:00", hour));
                cell.addProperty("isFree", state.heroBusy(hero[0], start, start + 3600000) ? 0 : 1);
                schedule.add(cell);
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", hero[0] + "-" + format.format(day.getTime()));
            item.addProperty("date", format.format(day.getTime()));
            item.add("schedule", schedule);
            resources.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("hero", dto(hero));
        answer.add("resources", resources);
        return answer;
    }

    // 阿姨的评价：她服务过的订单上的评价，新的在前，limit="起始行,行数"；level 3 好评 2 中评 1 差评，时间是秒
    private JsonElement remarks(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        String[] hero = hero(params.get("heroID"));
        java.util.List<Order> commented = state.heroComments(hero[0]);
        JsonArray remarks = new JsonArray();
        for (Order order : OrderCenterApi.slice(commented, params.get("limit"))) {
            JsonObject remark = new JsonObject();
            remark.addProperty("heroID", hero[0]);
            remark.addProperty("orderID", order.id);
            remark.addProperty("custPhone", order.phone);
            remark.addProperty("svcTime", order.svcTime / 1000);
            remark.addProperty("level", 4 - Integer.parseInt(order.commentGrade));
            remark.addProperty("content", order.commentContent);
            JsonArray attachments = new JsonArray();
            for (String picture : order.commentAttachments.split(",")) {
                if (!picture.trim().isEmpty()) attachments.add(picture.trim());
            }
            remark.add("attachments", attachments);
            remark.addProperty("commentTime", order.commentTime / 1000);
            JsonObject shell = new JsonObject();
            shell.add("remark", remark);
            remarks.add(shell);
        }
        JsonObject answer = new JsonObject();
        answer.add("remarks", remarks);
        answer.addProperty("remarksTotal", String.valueOf(commented.size()));
        return answer;
    }

    // 联系阿姨的号码
    private JsonElement call(Account account, Map<String, String> params, Headers headers) throws ApiError {
        JsonObject answer = new JsonObject();
        answer.addProperty("callPhone", hero(params.get("heroUuid"))[5]);
        return answer;
    }

    private Set<String> served(Account account, String addrID) {
        Set<String> ids = new LinkedHashSet<>();
        for (Order order : state.orders(account)) {
            if (order.heroID != null && order.addrID.equals(addrID) && !Order.CANCELED.equals(order.status)) {
                ids.add(order.heroID);
            }
        }
        return ids;
    }

    private static String[] hero(String id) throws ApiError {
        for (String[] hero : HEROES) {
            if (hero[0].equals(id)) return hero;
        }
        throw new ApiError(404, 404, 1, "阿姨不存在");
    }

    private JsonObject shell(String[] hero) {
        JsonObject shell = new JsonObject();
        shell.add("hero", dto(hero));
        return shell;
    }

    private JsonObject dto(String[] hero) {
        JsonObject dto = new JsonObject();
        dto.addProperty("id", hero[0]);
        dto.addProperty("name", hero[1]);
        dto.addProperty("age", hero[2]);
        dto.addProperty("origin", hero[3]);
        dto.addProperty("star", Float.parseFloat(hero[4]));
        dto.addProperty("grade", "100%");
        dto.addProperty("orderCnts", String.valueOf(state.heroOrders(hero[0])));
        dto.addProperty("beyondDist", "0");
        return dto;
    }

    private static double number(String value) {
        try {
            return isEmpty(value) ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

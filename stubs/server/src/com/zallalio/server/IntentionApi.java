// Stand-in for the app's server: intention (consultation) orders: a service's booking form and the intention submitted with it, kept as an intention order.
package com.zallalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.zallalio.server.ApiHandler.ApiError;

/**
 * Each intention service has one current form (its model): required and optional fields. An
 * intention names the model it was filled in on; its answers are checked against the fields and
 * kept as the order's remark and as the rows its detail shows.
 */
public class IntentionApi {

    // 住家保姆：下意向单，顾问联系后再定价
    static final String SCODE_BAOMU = "AYB_BAOMU";

    /** One field of a form: key, title, kind (select, number, textarea …) and its limits. */
    static class Field {
        final String ukey;
        final String name;
        final String type;
        final String description;
        final boolean required;
        // 选项 {名称, 值}
        final String[][] options;
        // 数字的上下限和单位，文字的最多字数（upper）
        final String upper;
        final String lower;
        final String unit;

        Field(String ukey, String name, String type, String description, boolean required,
              String[][] options, String upper, String lower, String unit) {
            this.ukey = ukey;
            this.name = name;
            this.type = type;
            this.description = description;
            this.required = required;
            this.options = options;
            this.upper = upper;
            this.lower = lower;
            this.unit = unit;
        }
    }

    // scode → 当前表单的 ID 和字段
    private final Map<String, String> models = new HashMap<>();
    private final Map<String, List<Field>> forms = new HashMap<>();

    private final State state;

    IntentionApi(State state) {
        this.state = state;
        models.put(SCODE_BAOMU, "M_BAOMU_3");
        forms.put(SCODE_BAOMU, Arrays.asList(
                new Field("care_for", "照护对象", "select", "请选择照护对象", true,
                        new String[][]{{"老人", "elder"}, {"婴幼儿", "baby"}, {"孕产妇", "mother"}}, null, null, null),
                new Field("days", "每周天数", "number", "1～7", true, null, "7", "1", "天"),
                new Field("note", "其他要求", "textarea", "如饮食、作息习惯", false, null, "200", null, null)));
    }

    void register(ApiHandler api) {
        api.route("/v3/intention/currversion", false, this::currentVersion);
        api.route("/v3/intention/reserveforapp", true, this::reserve);
    }

    // 服务当前的表单：scode；{model:{id, name, version}, attributes:{required:[…], optional:[…], address:[]}}
    private JsonElement currentVersion(Account ignored, Map<String, String> params, Headers headers) throws ApiError {
        String scode = params.getOrDefault("scode", "");
        if (!forms.containsKey(scode)) {
            throw new ApiError(404, ApiHandler.ERROR_SERVE_NO, 1, "该服务暂不支持在线预约");
        }
        JsonObject model = new JsonObject();
        model.addProperty("id", models.get(scode));
        model.addProperty("name", OrderApi.serviceName(ApiHandler.city(state, params, headers, true), scode));
        model.addProperty("version", "3");
        JsonArray required = new JsonArray();
        JsonArray optional = new JsonArray();
        for (Field field : forms.get(scode)) {
            JsonObject item = new JsonObject();
            item.addProperty("ukey", field.ukey);
            item.addProperty("name", field.name);
            item.addProperty("type", field.type);
            item.addProperty("description", field.description);
            item.addProperty("required", field.required ? "1" : "0");
            JsonArray options = new JsonArray();
            for (String[] option : field.options == null ? new String[0][] : field.options) {
                JsonObject one = new JsonObject();
                one.addProperty("title", option[0]);
                one.addProperty("value", option[1]);
                options.add(one);
            }
            item.add("options", options);
            if (field.upper != null || field.unit != null) {
                JsonObject limit = new JsonObject();
                limit.addProperty("upperLimit", field.upper == null ? "" : field.upper);
                limit.addProperty("lowerLimit", field.lower == null ? "" : field.lower);
                limit.addProperty("unit", field.unit == null ? "" : field.unit);
                item.add("fieldLimit", limit);
            }
            (field.required ? required : optional).add(item);
        }
        JsonObject attributes = new JsonObject();
        attributes.add("required", required);
        attributes.add("optional", optional);
        attributes.add("address", new JsonArray());
        JsonObject answer = new JsonObject();
        answer.add("model", model);
        answer.add("attributes", attributes);
        return answer;
    }

    // 提交意向：intention={order:{city, addrID, modelID, scode, custPhone}, intention:{scode, content:[{name, value}], remark}}；回 {order:{id, scode, type, fromChannel}}
    private JsonElement reserve(Account account, Map<String, String> params, Headers headers) throws ApiError {
        JsonObject intention = OrderApi.json(params.get("intention"), "intention");
        JsonObject order = intention.has("order") && intention.get("order").isJsonObject()
                ? intention.getAsJsonObject("order") : new JsonObject();
        JsonObject inner = intention.has("intention") && intention.get("intention").isJsonObject()
                ? intention.getAsJsonObject("intention") : new JsonObject();
        String scode = State.text(order, "scode");
        if (!forms.containsKey(scode)) {
            throw new ApiError(404, ApiHandler.ERROR_SERVE_NO, 1, "该服务暂不支持在线预约");
        }
        JsonObject house = state.house(account, State.text(order, "addrID"));
        if (house == null) {
            throw new ApiError(400, 400, 2, "请选择服务地址");
        }
        City city = state.city(State.text(house, "city"));
        if (!OrderApi.offers(city, scode)) {
            throw new ApiError(404, ApiHandler.ERROR_SERVE_NO, ApiHandler.SUB_CITY_OFFLINE, "当前城市暂未开通服务");
        }
        if (!models.get(scode).equals(State.text(order, "modelID"))) {
            throw new ApiError(400, 400, 3, "预约内容已更新，请重新填写");
        }
        Map<String, String> answers = new HashMap<>();
        if (inner.has("content") && inner.get("content").isJsonArray()) {
            for (JsonElement one : inner.getAsJsonArray("content")) {
                if (one.isJsonObject()) {
                    answers.put(State.text(one.getAsJsonObject(), "name"), State.text(one.getAsJsonObject(), "value").trim());
                }
            }
        }
        StringBuilder remark = new StringBuilder();
        JsonArray content = new JsonArray();
        for (Field field : forms.get(scode)) {
            String value = answers.getOrDefault(field.ukey, "");
            if (value.isEmpty()) {
                if (field.required) {
                    throw new ApiError(400, 400, 4, field.name + "不能为空");
                }
                continue;
            }
            String answer = shown(field, value);
            remark.append(remark.length() > 0 ? "；" : "").append(field.name).append("：").append(answer);
            content.add(OrderCenterApi.content(field.name, answer));
        }
        Order created = state.addOrder(account, scode, OrderApi.serviceName(city, scode), city.name, house,
                System.currentTimeMillis(), 1, 1, remark.toString(), 0);
        created.type = OrderCenterApi.CHANNEL_INTENTION_V3;
        created.answers = content;
        JsonObject info = new JsonObject();
        info.addProperty("id", created.id);
        info.addProperty("scode", created.scode);
        info.addProperty("type", created.type);
        info.addProperty("fromChannel", created.type);
        JsonObject answer = new JsonObject();
        answer.add("order", info);
        return answer;
    }

    /** The answer as the customer saw it: the option's title, a number in its limits with its unit. */
    private static String shown(Field field, String value) throws ApiError {
        if (field.options != null) {
            for (String[] option : field.options) {
                if (option[1].equals(value)) {
                    return option[0];
                }
            }
            throw new ApiError(400, 400, 5, field.name + "不在可选范围内");
        }
        if ("number".equals(field.type)) {
            double number;
            try {
                number = Double.parseDouble(value);
            } catch (NumberFormatException e) {
                throw new ApiError(400, 400, 5, field.name + "须是数字");
            }
            if (number < Double.parseDouble(field.lower) || number > Double.parseDouble(field.upper)) {
                throw new ApiError(400, 400, 5, field.name + "需要在" + field.lower + "~" + field.upper + "之间");
            }
            return value + field.unit;
        }
        if (field.upper != null && value.length() > Integer.parseInt(field.upper)) {
            throw new ApiError(400, 400, 5, field.name + "最多" + field.upper + "字");
        }
        return value;
    }
}

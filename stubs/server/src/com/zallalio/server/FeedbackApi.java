// Stand-in for the app's server: the feedback group: the types a feedback can have, the customer's feedback and a new one;
// the customer-service page's common questions.
package com.zallalio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.zallalio.server.ApiHandler.ApiError;
import static com.zallalio.server.ApiHandler.isEmpty;

public class FeedbackApi {

    // 反馈类目：id、名称
    private static final String[][] TYPES = {
            {"1", "服务质量"}, {"2", "订单与支付"}, {"3", "App 使用"}, {"4", "其他"}};

    // 手机号 -> 反馈，新的在前
    private final Map<String, List<JsonObject>> feedback = new HashMap<>();

    void register(ApiHandler api) {
        api.route("/v2/feedback/listsConf", false, this::types);
        api.route("/v2/feedback/listsforcust", true, this::list);
        api.route("/v2/feedback/createforcust", true, this::create);
        api.route("/v1/conf/kefupage/get", false, this::questions);
    }

    // 客服页的常见问题：标题、小标题、问客服时发的话
    private static final String[][] QUESTIONS = {
            {"阿姨没按时到", "服务时间", "阿姨还没到，请帮我联系一下"},
            {"怎样申请退款", "订单与支付", "我想申请退款，请问怎么办理？"}};

    // 客服页：{kefuwenti:[{title,smallTitle,icon,talkText}]}
    private JsonElement questions(Account ignored, Map<String, String> params, Headers headers) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < QUESTIONS.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("title", QUESTIONS[i][0]);
            item.addProperty("smallTitle", QUESTIONS[i][1]);
            item.addProperty("icon", ApiHandler.image("kefu_" + (i + 1), 80, 80));
            item.addProperty("talkText", QUESTIONS[i][2]);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("kefuwenti", list);
        return answer;
    }

    // 类目：{datas:[{classify:{id,name,sortNum,status}}]}
    private JsonElement types(Account ignored, Map<String, String> params, Headers headers) {
        JsonArray datas = new JsonArray();
        for (int i = 0; i < TYPES.length; i++) {
            JsonObject classify = new JsonObject();
            classify.addProperty("id", TYPES[i][0]);
            classify.addProperty("name", TYPES[i][1]);
            classify.addProperty("sortNum", String.valueOf(i + 1));
            classify.addProperty("status", "1");
            JsonObject item = new JsonObject();
            item.add("classify", classify);
            datas.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("datas", datas);
        return answer;
    }

    // 本人的反馈：{feedback:[{id,classifyID,classifyName,content,attachments,feedbackTime,replys:[]}]}
    private synchronized JsonElement list(Account account, Map<String, String> params, Headers headers) {
        JsonArray list = new JsonArray();
        for (JsonObject item : own(account)) {
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("feedback", list);
        return answer;
    }

    // 新建反馈：classifyID 必须是已有类目，content 不能为空；attachments 为逗号分隔的图片地址
    private synchronized JsonElement create(Account account, Map<String, String> params, Headers headers) throws ApiError {
        String classifyId = params.get("classifyID");
        String name = null;
        for (String[] type : TYPES) {
            if (type[0].equals(classifyId)) {
                name = type[1];
            }
        }
        if (name == null) {
            throw new ApiError(400, 400, 1, "请选择问题类型");
        }
        if (isEmpty(params.get("content"))) {
            throw new ApiError(400, 400, 2, "内容不能为空");
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", account.userId + "_" + (own(account).size() + 1));
        item.addProperty("classifyID", classifyId);
        item.addProperty("classifyName", name);
        item.addProperty("content", params.get("content").trim());
        item.addProperty("attachments", params.getOrDefault("attachments", ""));
        item.addProperty("feedbackTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        item.add("replys", new JsonArray());
        own(account).add(0, item);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", item.get("id").getAsString());
        return answer;
    }

    private List<JsonObject> own(Account account) {
        List<JsonObject> list = feedback.get(account.phone);
        if (list == null) {
            list = new ArrayList<>();
            feedback.put(account.phone, list);
        }
        return list;
    }
}

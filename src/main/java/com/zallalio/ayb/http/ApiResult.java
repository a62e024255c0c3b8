/*
 * Parses the response body once in the constructor and keeps the raw text alongside the status,
 * message and page info.
 */
package com.zallalio.ayb.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口返回：{"status":200,"message":"...","data":...,"page_info":{...}}。
 * getData() 是返回的原文，交给 JsonParser 解析。
 */
public class ApiResult {

    public static final int SUCCESS = 200;

    private final String body;
    private int code = -1;
    private String message = "";
    private String pageInfo = "";

    public ApiResult(String body) {
        // Null becomes "", which the JSON parser rejects, so the status stays -1 and isSuccess is
        // false.
        this.body = body == null ? "" : body;
        try {
            JSONObject json = new JSONObject(this.body);
            code = json.optInt("status", -1);
            message = json.optString("message", "");
            JSONObject page = json.optJSONObject("page_info");
            // Page info is kept as its JSON text.
            pageInfo = page != null ? page.toString() : "";
        } catch (JSONException e) {
            // 不是 JSON 的返回（如支付串）只有原文
        }
    }

    public boolean isSuccess() {
        // Only a status of exactly 200 counts as success; a missing status reads as -1.
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return body;
    }

    /**
     * 分页信息，没有时为 ""
     */
    public String getPageInfo() {
        return pageInfo;
    }
}

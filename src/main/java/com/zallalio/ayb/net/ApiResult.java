/*
 * Parses a response body of the form status, message and data into fields with fixed defaults. If
 * the JSON fails to parse, or a NullPointerException is thrown, the code stays -1, the message
 * stays empty and the data stays an empty object. As a result getData never returns null, and
 * isSuccess is true only when status is 200.
 */
package com.zallalio.ayb.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口返回：{"status":200,"message":"...","data":{...}}，getData() 是 data 对象
 */
public class ApiResult {

    public static final int SUCCESS = 200;

    private int code = -1;
    private String message = "";
    private JSONObject data = new JSONObject();

    public ApiResult(String body) {
        try {
            JSONObject json = new JSONObject(body);
            // A missing status gives -1, so isSuccess is false.
            code = json.optInt("status", -1);
            message = json.optString("message", "");
            // A missing or non-object data value keeps the empty default.
            JSONObject object = json.optJSONObject("data");
            if (object != null) {
                data = object;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getData() {
        return data;
    }
}

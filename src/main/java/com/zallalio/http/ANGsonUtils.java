/*
 * Builds an ANResponse with Gson, which fills its msg, success and error fields from matching JSON
 * keys, then keeps the input as well: a JSONObject goes into dataJson, and a string goes into
 * data.
 */
package com.zallalio.http;

import com.google.gson.Gson;

import org.json.JSONObject;

public class ANGsonUtils {

    public static ANResponse getANResponse(JSONObject json) {
        ANResponse response = new Gson().fromJson(json.toString(), ANResponse.class);
        response.setDataJson(json);
        return response;
    }

    public static ANResponse getANResponse(String json) {
        ANResponse response = new Gson().fromJson(json, ANResponse.class);
        response.setData(json);
        return response;
    }

}

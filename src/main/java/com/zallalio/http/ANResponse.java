/*
 * Holds a server reply: the raw body string, an optional JSONObject form of it, and the msg,
 * success and error fields that Gson fills when ANGsonUtils parses the body. parseData follows a
 * path of keys into the body and converts the part it reaches to a requested type with Gson.
 */
package com.zallalio.http;

import android.text.TextUtils;

import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class ANResponse {

	private boolean error;
	private boolean isSuccess;
	private String msg;
	private String data;
	private JSONObject dataJson;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public boolean isError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public JSONObject getDataJson() {
		return dataJson;
	}

	public void setDataJson(JSONObject dataJson) {
		this.dataJson = dataJson;
	}

	/**
	 * Returns null for an empty body, a missing key or a parse failure instead of throwing. For
	 * example, data {"a":{"b":[1,2]}} with keys "a" and "b" and a list type gives [1,2], while
	 * passing no keys converts the whole body.
	 */
	@SuppressWarnings("unchecked")
	public <T> T parseData(Type type, String... key) {
		if (TextUtils.isEmpty(data)) {
			return null;
		}
		T result = null;
		try {
			result = new Gson().fromJson(
					interceptData(new JsonParser().parse(data), key, 0), type);
		} catch (JSONException | ANParseDataException | JsonParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Descends one key per call, starting at index 0, and returns the JSON text of the element it
	 * reaches. With no keys the raw data comes back untouched. A key missing from an object throws
	 * ANParseDataException. A key met on a non-object, such as an array, is only logged, so the
	 * walk keeps the current element and moves on to the next key.
	 */
	private String interceptData(JsonElement element, String[] keys, int index)
			throws JSONException, ANParseDataException {
		if (keys == null || keys.length == 0) {
			return this.data;
		}
		if (keys.length > index) {
			if (element.isJsonObject()) {
				if (element.getAsJsonObject().has(keys[index])) {
					element = element.getAsJsonObject().get(keys[index]);
				} else {
					throw new ANParseDataException("not found the key: "
							+ keys[index]);
				}
			} else {
				VolleyLog.e("Key \"%s\" not is JsonObject or not exist", keys[index]);
			}
			return interceptData(element, keys, ++index);
		} else {
			return element.toString();
		}
	}
}

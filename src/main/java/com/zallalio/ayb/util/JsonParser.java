/*
 * Parses this app's API responses and its SharedPreferences caches into beans, using org.json to
 * find the relevant part and Gson to map it. Most parsers go through dataOf, which unwraps a
 * top-level "data" object, or listOf, which finds an array in a bare array, a "data" array, or a
 * named field inside data. fromJson turns empty input or a Gson syntax error into null, and the
 * list parsers return an empty list in that case. saveSetup and saveCache write strings under keys
 * that the getters read back, so key formats such as "config_<city>_<type>" must match on both
 * sides.
 */
package com.zallalio.ayb.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zallalio.ayb.App;
import com.zallalio.ayb.PrefsHelper;
import com.zallalio.ayb.activity.MyVipAddFundsRecordActivity;
import com.zallalio.ayb.activity.PayOrderActivity;
import com.zallalio.ayb.bean.Address;
import com.zallalio.ayb.bean.AppCommonBean;
import com.zallalio.ayb.bean.Aunty;
import com.zallalio.ayb.bean.Clothse;
import com.zallalio.ayb.bean.EventAd;
import com.zallalio.ayb.bean.Order;
import com.zallalio.ayb.bean.PayCopy;
import com.zallalio.ayb.bean.Preferential;
import com.zallalio.ayb.bean.PreferentialEvent;
import com.zallalio.ayb.bean.Projects;
import com.zallalio.ayb.bean.ProjectPrice;
import com.zallalio.ayb.bean.Push;
import com.zallalio.ayb.bean.Recharge;
import com.zallalio.ayb.bean.TransactionRecord;
import com.zallalio.ayb.bean.UserStatus;
import com.zallalio.ayb.bean.UserVipStatus;
import com.zallalio.ayb.bean.VipCard;
import com.zallalio.ayb.bean.WashCategory;
import com.zallalio.ayb.bean.WorkerEvaluate;
import com.zallalio.ayb.http.ApiResult;
import com.zallalio.ayb.model.UserInfo;
import com.zallalio.ayb.web.JsAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 接口返回和本地缓存的解析。
 * 返回的格式：{"status":200,"message":"...","data":{...},"page_info":{"total":n}}；
 * 传入的可以是整个返回，也可以只是 data 部分。
 */
public class JsonParser {

    /**
     * One Gson instance is shared by every parser here.
     */
    private static final Gson gson = new Gson();

    /*------------------------------ /setup 缓存 ------------------------------*/

    private static final String KEY_CITIES = "setup_city";
    /**
     * KEY_CITIES and KEY_USER_STATUS are written by saveSetup and read back by getCities and
     * getUserStatus.
     */
    private static final String KEY_USER_STATUS = "user_status";
    private static final String KEY_PROJECTS = "all_cache_project";
    private static final String KEY_ADDRESSES = "adress_cache";

    /**
     * 保存 /setup 返回里的各项配置：城市列表、城市配置、服务项目、用户状态、会员信息、首页图和分享文案
     */
    public static void saveSetup(Context context, String body) {
        // dataOf accepts either the whole response or the bare data object; an empty or
        // unparseable body writes nothing.
        JSONObject data = dataOf(body);
        if (data == null) {
            return;
        }
        JSONArray cities = data.optJSONArray("city");
        // Each section is written only when present with the expected JSON type, so a response
        // lacking, say, "projects" leaves the previously cached projects in place.
        if (cities != null) {
            PrefsHelper.putString(context, KEY_CITIES, cities.toString());
        }
        JSONObject config = data.optJSONObject("config");
        if (config != null) {
            // The city comes from data's "city_name" and falls back to the app's current city;
            // city "北京" with config type "common" is stored under "config_北京_common", which
            // getCityConfig and parseApiConfig read back.
            String key = "config_" + data.optString("city_name", App.getCity());
            Iterator<String> types = config.keys();
            while (types.hasNext()) {
                String type = types.next();
                // String.valueOf stores nested objects and arrays as JSON text and plain values in
                // their string form, so readers such as getClothes can hand the text straight to
                // Gson.
                PrefsHelper.putString(context, key + "_" + type, String.valueOf(config.opt(type)));
            }
        }
        JSONArray projects = data.optJSONArray("projects");
        if (projects != null) {
            PrefsHelper.putString(context, KEY_PROJECTS, projects.toString());
        }
        JSONObject userStatus = data.optJSONObject("user_status");
        if (userStatus != null) {
            PrefsHelper.putString(context, KEY_USER_STATUS, userStatus.toString());
        }
        JSONObject vip = data.optJSONObject("vip");
        if (vip != null) {
            PrefsHelper.putString(context, "vip_cache", vip.toString());
        }
        JSONObject homePagePic = data.optJSONObject("home_page_pic");
        if (homePagePic != null) {
            PrefsHelper.putString(context, "home_page_pic", homePagePic.toString());
        }
        if (data.has("share_text")) {
            PrefsHelper.putString(context, "share_text", data.optString("share_text"));
        }
        if (data.has("tips_shipping_fee")) {
            PrefsHelper.putString(context, "tips_shipping_fee", data.optString("tips_shipping_fee"));
        }
    }

    /**
     * 保存一项返回的 data：addresses 存为地址缓存，其他存在 key_type 下
     */
    public static void saveCache(ApiResult response, String key, String type) {
        // parseData gives "" when the response has no data, and that "" then overwrites the cached
        // entry.
        String data = parseData(response.getData());
        // Addresses go to one fixed key whatever key is passed; every other type uses the key_type
        // form that getCachedConfig reads.
        if ("addresses".equals(type)) {
            PrefsHelper.putString(App.getContext(), KEY_ADDRESSES, data);
        } else {
            PrefsHelper.putString(App.getContext(), key + "_" + type, data);
        }
    }

    /**
     * 缓存的配置项，没有时为 ""
     */
    public static String getCachedConfig(Context context, String key, String type) {
        return PrefsHelper.getString(context, key + "_" + type);
    }

    public static String getCityConfig(Context context, String city, String type) {
        return getCachedConfig(context, "config_" + city, type);
    }

    /**
     * 开通的城市
     */
    public static List<String> getCities(Context context) {
        List<String> list = fromJson(PrefsHelper.getString(context, KEY_CITIES), new TypeToken<List<String>>() {
        }.getType());
        // A missing or malformed cache gives an empty list rather than null.
        return list != null ? list : new ArrayList<String>();
    }

    /**
     * 城市的洗衣价目，keyword 是服务项目关键词
     */
    public static List<Clothse> getClothes(Context context, String city, String keyword) {
        List<Clothse> list = fromJson(getCityConfig(context, city, keyword), new TypeToken<List<Clothse>>() {
        }.getType());
        return list != null ? list : new ArrayList<Clothse>();
    }

    /**
     * 城市的公共配置（客服电话、服务时段等）
     */
    public static AppCommonBean parseApiConfig(Context context, String city) {
        return fromJson(getCityConfig(context, city, "common"), AppCommonBean.class);
    }

    public static UserStatus getUserStatus(Context context) {
        return fromJson(PrefsHelper.getString(context, KEY_USER_STATUS), UserStatus.class);
    }

    public static UserStatus parseUserStatus(String json) {
        JSONObject data = dataOf(json);
        if (data == null) {
            return null;
        }
        JSONObject status = data.optJSONObject("user_status");
        // A nested "user_status" object is preferred; without one, the unwrapped object itself is
        // taken as the status.
        return fromJson(status != null ? status.toString() : data.toString(), UserStatus.class);
    }

    public static String parseHomePagePic(String json) {
        JSONObject object = toObject(json);
        // Uses toObject rather than dataOf, so it expects the home_page_pic object as saveSetup
        // stores it, not a wrapped response.
        return object != null ? object.optString("img_url", "") : "";
    }

    /*------------------------------ 通用 ------------------------------*/

    /**
     * 返回里的 data 原文，没有 data 时为 ""
     */
    public static String parseData(String json) {
        JSONObject object = toObject(json);
        // A data key holding JSON null counts as missing, so the result is "" rather than the text
        // "null".
        if (object == null || !object.has("data") || object.isNull("data")) {
            return "";
        }
        // An object or array comes back as JSON text, and a string value as the bare string.
        return String.valueOf(object.opt("data"));
    }

    /**
     * 总条数：data、page_info 或对象本身里的 total
     */
    public static long parseTotal(String json) {
        return parseTotal(toObject(json));
    }

    public static long parseTotal(JSONObject object) {
        if (object == null) {
            return 0;
        }
        // Lookup order is a top-level "total", then page_info.total, then data.total, so
        // {"data":{"total":5},"page_info":{"total":9}} gives 9; null input or no total anywhere
        // gives 0.
        if (object.has("total")) {
            return object.optLong("total");
        }
        JSONObject page = object.optJSONObject("page_info");
        if (page != null && page.has("total")) {
            return page.optLong("total");
        }
        JSONObject data = object.optJSONObject("data");
        if (data != null && data.has("total")) {
            return data.optLong("total");
        }
        return 0;
    }

    public static long parseTotalCount(String json) {
        return parseTotal(json);
    }

    /*------------------------------ 用户 ------------------------------*/

    public static UserInfo parseUser(JSONObject data) {
        if (data == null) {
            return null;
        }
        JSONObject user = data.optJSONObject("user");
        // Takes an already unwrapped object with no dataOf step; a nested "user" object is
        // preferred, otherwise the object itself is read as the user.
        return fromJson(user != null ? user.toString() : data.toString(), UserInfo.class);
    }

    public static UserVipStatus parseVipStatus(String json) {
        // Parses the whole text directly, without unwrapping data.
        return fromJson(json, UserVipStatus.class);
    }

    public static UserVipStatus parseUserVipStatus(String json) {
        JSONObject data = dataOf(json);
        if (data == null) {
            return null;
        }
        JSONObject card = data.optJSONObject("card");
        return fromJson(card != null ? card.toString() : data.toString(), UserVipStatus.class);
    }

    public static List<VipCard> parseVipCards(String json) {
        List<VipCard> list = fromJson(listOf(json, "cards"), new TypeToken<List<VipCard>>() {
        }.getType());
        return list != null ? list : new ArrayList<VipCard>();
    }

    public static Recharge parseRecharge(String json) {
        JSONObject data = dataOf(json);
        if (data == null) {
            return null;
        }
        JSONObject recharge = data.optJSONObject("recharge");
        return fromJson(recharge != null ? recharge.toString() : data.toString(), Recharge.class);
    }

    public static List<MyVipAddFundsRecordActivity.RechargeRecord> parseRechargeRecords(String json) {
        List<MyVipAddFundsRecordActivity.RechargeRecord> list = fromJson(listOf(json, "records"),
                new TypeToken<List<MyVipAddFundsRecordActivity.RechargeRecord>>() {
                }.getType());
        return list != null ? list : new ArrayList<MyVipAddFundsRecordActivity.RechargeRecord>();
    }

    public static List<TransactionRecord> parseTransactionRecords(String json) {
        List<TransactionRecord> list = fromJson(listOf(json, "records"), new TypeToken<List<TransactionRecord>>() {
        }.getType());
        return list != null ? list : new ArrayList<TransactionRecord>();
    }

    public static List<Preferential> parsePreferentials(String json) {
        List<Preferential> list = fromJson(listOf(json, "coupons"), new TypeToken<List<Preferential>>() {
        }.getType());
        return list != null ? list : new ArrayList<Preferential>();
    }

    public static PreferentialEvent parsePreferentialEvent(String json) {
        JSONObject data = dataOf(json);
        if (data == null) {
            return null;
        }
        JSONObject event = data.optJSONObject("event");
        // Unlike parseOrder there is no fallback here: without an "event" object the result is
        // null.
        return event != null ? fromJson(event.toString(), PreferentialEvent.class) : null;
    }

    public static PayCopy parsePayCopy(String json) {
        JSONObject data = dataOf(json);
        return data != null ? fromJson(data.toString(), PayCopy.class) : null;
    }

    /**
     * 微信下单返回的调起支付参数，解析不了时为 null
     */
    public static PayOrderActivity.WxToken parseWxToken(String json) {
        JSONObject data = dataOf(json);
        return data != null ? fromJson(data.toString(), PayOrderActivity.WxToken.class) : null;
    }

    /*------------------------------ 地址 ------------------------------*/

    /**
     * 地址缓存，city 不为空时只留这个城市的地址
     */
    public static List<Address> parseAddresses(String json, String city) {
        List<Address> list = fromJson(listOf(json, "addresses"), new TypeToken<List<Address>>() {
        }.getType());
        List<Address> result = new ArrayList<Address>();
        if (list != null) {
            for (Address address : list) {
                // An empty or null city filter keeps every address, and addresses with no city of
                // their own are kept whatever the filter.
                if (TextUtils.isEmpty(city) || address.getCity() == null || city.equals(address.getCity())) {
                    result.add(address);
                }
            }
        }
        return result;
    }

    /**
     * 地点检索的结果：results 里的 name/address/location
     */
    public static List<Address> parseAddresses(JSONObject result) {
        List<Address> list = new ArrayList<Address>();
        JSONArray results = result == null ? null : result.optJSONArray("results");
        if (results == null) {
            return list;
        }
        for (int i = 0; i < results.length(); i++) {
            JSONObject item = results.optJSONObject(i);
            if (item == null) {
                continue;
            }
            Address address = new Address();
            // The place name is used when present, else the street address; the street address
            // also goes into cell, and city falls back to the app's current city.
            address.setAddress(item.optString("name", item.optString("address")));
            address.setCell(item.optString("address", ""));
            address.setCity(item.optString("city", App.getCity()));
            JSONObject location = item.optJSONObject("location");
            // Coordinates are set only when a location object exists.
            if (location != null) {
                address.setLat(location.optDouble("lat"));
                address.setLng(location.optDouble("lng"));
            }
            list.add(address);
        }
        return list;
    }

    /*------------------------------ 订单和阿姨 ------------------------------*/

    public static List<Order> parseOrders(String json) {
        List<Order> list = fromJson(listOf(json, "orders"), new TypeToken<List<Order>>() {
        }.getType());
        return list != null ? list : new ArrayList<Order>();
    }

    public static Order parseOrder(String json) {
        JSONObject data = dataOf(json);
        if (data == null) {
            return null;
        }
        JSONObject order = data.optJSONObject("order");
        return fromJson(order != null ? order.toString() : data.toString(), Order.class);
    }

    public static Long parseOrderId(JSONObject data) {
        if (data == null) {
            return null;
        }
        JSONObject order = data.optJSONObject("order");
        JSONObject object = order != null ? order : data;
        // "orderId" is preferred over "order_id"; with neither present the result is null, not 0.
        if (object.has("orderId")) {
            return object.optLong("orderId");
        }
        return object.has("order_id") ? object.optLong("order_id") : null;
    }

    public static List<Aunty> parseAunties(JSONObject data) {
        // Uses the JSONObject overload of listOf, so only the object's "employees" or "list" array
        // is looked at, never a "data" array.
        List<Aunty> list = fromJson(listOf(data, "employees"), new TypeToken<List<Aunty>>() {
        }.getType());
        return list != null ? list : new ArrayList<Aunty>();
    }

    public static long parseAuntyCount(JSONObject data) {
        return parseTotal(data);
    }

    public static Aunty parseAunty(String json) {
        JSONObject data = dataOf(json);
        if (data == null) {
            return null;
        }
        JSONObject employee = data.optJSONObject("employee");
        return fromJson(employee != null ? employee.toString() : data.toString(), Aunty.class);
    }

    public static List<WorkerEvaluate> parseWorkerEvaluates(String json) {
        List<WorkerEvaluate> list = fromJson(listOf(json, "comments"), new TypeToken<List<WorkerEvaluate>>() {
        }.getType());
        return list != null ? list : new ArrayList<WorkerEvaluate>();
    }

    /*------------------------------ 服务项目 ------------------------------*/

    public static List<Projects> parseProjects(String json) {
        List<Projects> list = fromJson(listOf(json, "projects"), new TypeToken<List<Projects>>() {
        }.getType());
        return list != null ? list : new ArrayList<Projects>();
    }

    public static List<Projects> parseProjectArray(JSONArray array) {
        // The array is turned back into text so it goes through the same listOf path as other
        // project lists.
        return array != null ? parseProjects(array.toString()) : new ArrayList<Projects>();
    }

    public static ProjectPrice parseProjectPrice(String json) {
        JSONObject data = dataOf(json);
        return data != null ? fromJson(data.toString(), ProjectPrice.class) : null;
    }

    public static List<WashCategory> parseWashCategories(String json) {
        List<WashCategory> list = fromJson(listOf(json, "categories"), new TypeToken<List<WashCategory>>() {
        }.getType());
        return list != null ? list : new ArrayList<WashCategory>();
    }

    /**
     * 洗衣价目的版本号，请求时带上，没有变化时服务端不再返回价目
     */
    public static String extractVData(String json) {
        JSONObject data = dataOf(json);
        // An absent version gives "" rather than null.
        return data != null ? data.optString("v_data", "") : "";
    }

    /*------------------------------ 活动和推送 ------------------------------*/

    public static List<EventAd> parseEvents(String json) {
        List<EventAd> list = fromJson(listOf(json, "events"), new TypeToken<List<EventAd>>() {
        }.getType());
        return list != null ? list : new ArrayList<EventAd>();
    }

    public static EventAd parseEventAd(String json) {
        JSONObject data = dataOf(json);
        if (data == null) {
            return null;
        }
        JSONObject event = data.optJSONObject("event");
        // As with parsePreferentialEvent, a missing "event" object gives null.
        return event != null ? fromJson(event.toString(), EventAd.class) : null;
    }

    public static Push parsePush(String json) {
        // Parsed from the whole text without unwrapping; empty text gives null.
        return fromJson(json, Push.class);
    }

    public static JsAction parseJsAction(String json) {
        return fromJson(json, JsAction.class);
    }

    /*------------------------------ 内部 ------------------------------*/

    private static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static JSONObject toObject(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 整个返回时取 data 对象，否则就是它本身
     */
    private static JSONObject dataOf(String json) {
        JSONObject object = toObject(json);
        if (object == null) {
            return null;
        }
        JSONObject data = object.optJSONObject("data");
        // Only an object-valued "data" is unwrapped; if data is an array, a string or absent, the
        // outer object is returned, so {"data":[...]} comes back whole.
        return data != null ? data : object;
    }

    /**
     * 列表的 JSON：本身是数组，或 data 是数组，或 data/对象里 name（或 list）字段的数组
     */
    private static String listOf(String json, String name) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        String text = json.trim();
        // A bare array is returned as it is, without being parsed.
        if (text.startsWith("[")) {
            return text;
        }
        JSONObject object = toObject(text);
        if (object == null) {
            return null;
        }
        JSONArray data = object.optJSONArray("data");
        // A "data" array takes precedence over any named field.
        if (data != null) {
            return data.toString();
        }
        // Otherwise the object is unwrapped through dataOf and searched for name, then "list"; for
        // {"data":{"orders":[...]}} with name "orders", the orders array text is returned.
        return listOf(dataOf(text), name);
    }

    private static String listOf(JSONObject object, String name) {
        if (object == null) {
            return null;
        }
        JSONArray array = object.optJSONArray(name);
        if (array == null) {
            // "list" is the fallback field for every name, so a response that uses that generic
            // key still parses.
            array = object.optJSONArray("list");
        }
        return array != null ? array.toString() : null;
    }
}

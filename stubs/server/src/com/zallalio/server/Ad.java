// Stand-in for the app's server: one ad slot entry (a splash, a pop-up, a banner), set by the admin endpoint.
package com.zallalio.server;

import java.util.Map;

public class Ad {

    // 运营位：splash 启动闪屏，popup_ad 首页弹窗，vip_banner，present_bottom …
    final String pos;
    final String id;
    final String title;
    final String picture;
    // 跳转配置，{"jump":[{"path":…,"parameters":{…}}]}
    final String routerData;
    // 网页地址，旧版 app 的活动打开它
    final String url;
    // 城市拼音，为空时所有城市
    final String city;
    final int order;
    // 闪屏最多显示次数，0 不限
    final int showCount;
    // 秒，0 不限
    final long beginTime;
    final long endTime;

    private Ad(String id, Map<String, String> fields) {
        this.id = id;
        pos = require(fields, "pos");
        title = fields.getOrDefault("title", "");
        city = fields.getOrDefault("city", "").trim().toLowerCase();
        order = (int) number(fields, "order");
        showCount = (int) number(fields, "show_count");
        beginTime = number(fields, "begin_time");
        endTime = number(fields, "end_time");
        String picture = fields.get("picture");
        this.picture = picture == null || picture.trim().isEmpty()
                ? "https://img.homeservice.example" + ImageHandler.PREFIX + pos + "_" + id + ".png"
                + ("splash".equals(pos) ? "?w=720&h=1280" : "?w=600&h=800")
                : picture.trim();
        this.routerData = routerData(fields);
        url = fields.getOrDefault("url", "").trim();
    }

    /**
     * Fields: pos (required), title, picture (an image address; by default one the server draws),
     * router_data (a route as the app reads it) or url (a web page, made into a "wap" route),
     * city (pinyin), order, show_count, begin_time and end_time (seconds).
     */
    static Ad fromFields(String id, Map<String, String> fields) {
        return new Ad(id, fields);
    }

    /** Shown now, in this city (an empty city only sees the ads for every city). */
    boolean matches(String pos, String city, long nowSeconds) {
        return this.pos.equals(pos)
                && (this.city.isEmpty() || this.city.equals(city))
                && (endTime <= 0 || nowSeconds <= endTime);
    }

    private static String routerData(Map<String, String> fields) {
        String routerData = fields.get("router_data");
        if (routerData != null && !routerData.trim().isEmpty()) {
            return routerData.trim();
        }
        String url = fields.get("url");
        if (url != null && !url.trim().isEmpty()) {
            return "{\"jump\":[{\"path\":\"wap\",\"parameters\":{\"url\":"
                    + BaseHandler.GSON.toJson(url.trim()) + "}}]}";
        }
        return "";
    }

    private static long number(Map<String, String> fields, String name) {
        String value = fields.get(name);
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(name + " must be an integer");
        }
    }

    private static String require(Map<String, String> fields, String name) {
        String value = fields.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException(name + " is required");
        }
        return value.trim();
    }
}

package com.zallalio.statistic;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Times events and page visits. Each call answers the record as it stands, as JSON text:
 * {"type", "name", "scode", "extra", "start", "duration"}; duration is 0 until the matching end.
 */
public enum StatisticHelper {
    INSTANCE;

    /**
     * 开始时间，按 type:name:scode
     */
    private final Map<String, Long> startTimes = new HashMap<>();

    public synchronized String startEvent(String name) {
        return start("event", name, "", "");
    }

    public synchronized String endEvent(String name) {
        return end("event", name, "", "");
    }

    public synchronized String startPage(String page, String scode, String extra) {
        return start("page", page, scode, extra);
    }

    public synchronized String endPage(String page, String scode, String extra) {
        return end("page", page, scode, extra);
    }

    private String start(String type, String name, String scode, String extra) {
        long now = System.currentTimeMillis();
        startTimes.put(key(type, name, scode), now);
        return record(type, name, scode, extra, now, 0);
    }

    /**
     * An end without a start counts from now, so its duration is 0.
     */
    private String end(String type, String name, String scode, String extra) {
        long now = System.currentTimeMillis();
        Long start = startTimes.remove(key(type, name, scode));
        long begin = start == null ? now : start;
        return record(type, name, scode, extra, begin, now - begin);
    }

    private static String key(String type, String name, String scode) {
        return type + ":" + name + ":" + scode;
    }

    private static String record(String type, String name, String scode, String extra, long start, long duration) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("name", name);
            json.put("scode", scode);
            json.put("extra", extra);
            json.put("start", start);
            json.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}

/*
 * Converts objects to JSON text and back through one shared Gson instance, and parse errors come
 * back as null instead of an exception.
 */
package com.zallalio.ayb.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Json 与对象互转
 */
public class JsonUtil {

    /**
     * Gson instances are thread-safe, so one static instance serves every call.
     */
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * 解析失败时返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}

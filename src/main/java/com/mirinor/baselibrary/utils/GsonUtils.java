package com.mirinor.baselibrary.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson instance for parsing responses.
 */
public class GsonUtils {

    /**
     * Gson is thread-safe, so one instance serves all callers.
     */
    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        // A null json string gives null.
        return GSON.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}

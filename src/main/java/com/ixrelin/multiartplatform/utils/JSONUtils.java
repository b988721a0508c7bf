package com.ixrelin.multiartplatform.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson conversions between JSON text and beans.
 */
public class JSONUtils {

    /**
     * A single shared instance is enough, since Gson instances can be used from several threads.
     */
    private static final Gson GSON = new Gson();

    /**
     * The bean, or null when json is empty or not valid for clazz.
     */
    public static <T> T jsonString2Bean(String json, Class<T> clazz) {
        if (StringUtils.isBlank(json)) {
            return null;
        }
        // Malformed text or a shape that doesn't fit clazz is logged and returned as null instead
        // of thrown.
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException | IllegalStateException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A JSON array as a mutable list of beans; empty when json is empty or not an array.
     */
    public static <T> List<T> jsonString2Beans(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (StringUtils.isBlank(json)) {
            return list;
        }
        try {
            JsonElement root = JsonParser.parseString(json);
            // A root that is an object or a primitive yields an empty list, not an error.
            if (root.isJsonArray()) {
                JsonArray array = root.getAsJsonArray();
                for (JsonElement element : array) {
                    // A JSON null element adds null to the list.
                    list.add(GSON.fromJson(element, clazz));
                }
            }
        } catch (JsonParseException | IllegalStateException e) {
            // When one element fails, the list keeps the beans parsed before it.
            e.printStackTrace();
        }
        return list;
    }

    public static String toJsonString(Object object) {
        // Null fields are left out, as Gson does by default. A null object gives "null".
        return GSON.toJson(object);
    }
}

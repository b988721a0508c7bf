package com.ixrelin.multiartplatform.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history kept as a JSON string list in a SharedPreferences file named by the key given to
 * the constructor; each list is stored under its own tag.
 */
public class ShapePSaveRecordUtils {

    private final SharedPreferences mPreferences;
    private final Gson mGson = new Gson();

    public ShapePSaveRecordUtils(Context context, String preferenceName) {
        // MODE_PRIVATE keeps the file readable only by this app.
        mPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    /**
     * Stored list in saved order; empty when nothing was saved or the value is unreadable.
     */
    public List<String> getDataList(String tag) {
        String json = mPreferences.getString(tag, null);
        // A missing tag and an empty stored value both read as an empty list.
        if (StringUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            // The TypeToken keeps the String element type, which a plain List.class would lose.
            List<String> list = mGson.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            // Returns a copy the caller can change. A stored JSON null gives an empty list.
            return list != null ? new ArrayList<>(list) : new ArrayList<String>();
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }

    /**
     * Replaces the list stored under tag; a null or empty list removes it.
     */
    public void setDataList(String tag, List<String> list) {
        // An empty list is removed rather than stored as "[]".
        if (list == null || list.isEmpty()) {
            clearList(tag);
            return;
        }
        // apply() writes to disk in the background, but a getDataList call right after already
        // sees the new value.
        mPreferences.edit().putString(tag, mGson.toJson(list)).apply();
    }

    public void clearList(String tag) {
        mPreferences.edit().remove(tag).apply();
    }
}

// Stand-in for OkGo 3.x's model.HttpParams (OkGo is not served here): request parameters by name.
// Putting a name again replaces its value; null names or values are skipped.
package com.lzy.okgo.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpParams implements Serializable {

    /**
     * OkGo's HttpParams also keeps file params in fileParamsMap, but this stub has none.
     */
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    public void put(HttpParams params) {
        if (params == null) return;
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            urlParamsMap.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
    }

    /** Values that are not strings are sent as their String.valueOf text. */
    public void put(Map<String, ?> params) {
        if (params == null) return;
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            Object value = entry.getValue();
            put(entry.getKey(), value == null ? null : String.valueOf(value));
        }
    }

    public void put(String key, String value) {
        if (key == null || value == null) return;
        List<String> values = new ArrayList<>();
        values.add(value);
        urlParamsMap.put(key, values);
    }
}

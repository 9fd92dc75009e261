/*
 * Converts a Map<String, Object> tree into org.json objects. toJsonObject puts each entry through
 * toJsonValue. That method builds a new Json instance for each nested map and calls itself for
 * each collection item.
 */
package com.cynovio.android.util;

import java.util.Collection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Map 을 json 객체로 변환하는 클래스.
 */
public class Json {
    private final Map<String, Object> mMap;

    public Json(Map<String, Object> map) {
        mMap = map;
    }

    /**
     * Map 의 항목을 json 객체로 변환한다. 중첩된 map 은 객체로, list 는 배열로 변환된다.
     *
     * @return json 객체
     */
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, Object> entry : mMap.entrySet()) {
            jsonObject.put(entry.getKey(), toJsonValue(entry.getValue()));
        }
        return jsonObject;
    }

    @SuppressWarnings("unchecked")
    private static Object toJsonValue(Object value) throws JSONException {
        if (value == null) {
            // Putting a plain null into a JSONObject drops the key, so null becomes
            // JSONObject.NULL to keep the key with a JSON null.
            return JSONObject.NULL;
        }
        if (value instanceof Map) {
            return new Json((Map<String, Object>) value).toJsonObject();
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.put(toJsonValue(item));
            }
            return array;
        }
        // Strings, numbers and other leaf values are handed to JSONObject unchanged.
        return value;
    }
}

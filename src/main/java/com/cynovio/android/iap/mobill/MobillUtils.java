/*
 * Turns a parsed JSON object into plain Java collections. toMap walks the keys and hands each
 * value to toValue, which calls toMap again for nested objects and itself for array elements. The
 * whole tree is converted depth-first into new HashMaps and ArrayLists.
 */
package com.cynovio.android.iap.mobill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class MobillUtils {
    private MobillUtils() {
        // no-op
    }

    static final class JsonUtils {
        private JsonUtils() {
            // no-op
        }

        /**
         * JSON 객체를 map 으로 변환한다. 중첩 객체는 map, 배열은 list, JSON null 은 null 이 된다.
         *
         * @param jsonObject JSON 객체
         * @return 변경 가능한 새 map
         */
        static Map<String, Object> toMap(JSONObject jsonObject) {
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // opt returns JSONObject.NULL for a JSON null, and toValue maps it to a real null,
                // so the key still appears in the map.
                map.put(key, toValue(jsonObject.opt(key)));
            }
            return map;
        }

        private static Object toValue(Object value) {
            if (value instanceof JSONObject) {
                return toMap((JSONObject) value);
            }
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(toValue(array.opt(i)));
                }
                return list;
            }
            // JSONObject.NULL is a sentinel object, not null, so it is compared by identity;
            // strings, numbers and booleans pass through unchanged.
            return value == JSONObject.NULL ? null : value;
        }
    }
}

/*
 * parse wraps the text in an org.json JSONObject, then toMap and toValue walk it recursively,
 * turning nested objects into HashMaps and arrays into ArrayLists. Key order is not kept, since
 * the maps are HashMaps.
 */
package net.veltavo.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON text into maps, lists, strings, booleans, Longs (whole numbers) and Doubles.
 */
public final class Json {
    private Json() {
    }

    public static Map<String, Object> parse(String text) throws JSONException {
        // Null or blank text gives null instead of throwing; malformed text, or a top-level array,
        // throws JSONException.
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return toMap(new JSONObject(text));
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        // JSON null becomes Java null, so through get a key that is present but null reads the
        // same as a missing one.
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<Object>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        // Whole numbers widen to Long and others become Double, so 42 reads back as 42L, never an
        // Integer, and 1.5 as a Double.
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        // Strings and Booleans pass through unchanged.
        return value;
    }
}

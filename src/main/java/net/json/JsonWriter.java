/*
 * Builds an org.json JSONObject from the map and returns its compact text form.
 */
package net.json;

import org.json.JSONObject;

import java.util.Map;

/**
 * Writes maps (of strings, numbers, booleans, lists and maps) as JSON text.
 */
public final class JsonWriter {
    private JsonWriter() {
    }

    public static String toJson(Map<String, ?> map) {
        return new JSONObject(map).toString();
    }
}

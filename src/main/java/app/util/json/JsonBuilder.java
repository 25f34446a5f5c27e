/*
 * Keeps a JSON object as an ordered map of plain Java values and converts to and from org.json
 * only at the edges. Parsing walks a JSONObject through readObject and fromNative, turning nested
 * objects and arrays into JsonBuilder and JsonArray. toString walks the other way through
 * toNative. JsonArray shares these two converters, so the classes recurse into each other for
 * nested data.
 */
package app.util.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A JSON object built up key by key (request event parameters, styled-text parts); toString gives
 * its JSON text. Nested objects and arrays are JsonBuilder and JsonArray values.
 */
public class JsonBuilder {

    /** The members in insertion order. */
    public final Map<String, Object> values = new LinkedHashMap<>();

    public JsonBuilder() {
    }

    /**
     * Parses JSON object text.
     *
     * @throws IllegalArgumentException when the text is not a JSON object
     */
    public JsonBuilder(String json) {
        try {
            readObject(new JSONObject(json), this);
        } catch (JSONException e) {
            // The checked exception is wrapped in an unchecked one, so callers need no try block;
            // the message carries the whole text.
            throw new IllegalArgumentException("not a JSON object: " + json, e);
        }
    }

    /**
     * Sets the member; a null value removes it.
     */
    public JsonBuilder put(String key, Object value) {
        // A null value removes the key, whereas putOptional with a null value leaves an existing
        // member untouched.
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return this;
    }

    /**
     * Sets the member only when both key and value are present.
     */
    public JsonBuilder putOptional(String key, Object value) {
        if (key != null && value != null) {
            values.put(key, value);
        }
        return this;
    }

    /**
     * The member's value (a String, Number, Boolean, JsonBuilder or JsonArray), or null.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        // The cast is unchecked: asking for the wrong type fails with a ClassCastException where
        // the result is assigned.
        return (T) values.get(key);
    }

    public boolean has(String key) {
        // An explicit JSON null in parsed text is kept as org.json's NULL value, so has() is true
        // for it while it reads as no value.
        return values.containsKey(key);
    }

    @Override
    public String toString() {
        return toNative(this).toString();
    }

    /** Copies the parsed object's members into the builder, converting nested values. */
    static void readObject(JSONObject source, JsonBuilder target) {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // opt does not throw for a key taken from the object's own key set, and nested values
            // are converted recursively.
            target.values.put(key, fromNative(source.opt(key)));
        }
    }

    /** A parsed value as a builder value: objects and arrays become JsonBuilder and JsonArray. */
    static Object fromNative(Object value) {
        if (value instanceof JSONObject) {
            JsonBuilder builder = new JsonBuilder();
            readObject((JSONObject) value, builder);
            return builder;
        }
        if (value instanceof JSONArray) {
            JsonArray array = new JsonArray();
            JsonArray.readArray((JSONArray) value, array);
            return array;
        }
        // Strings, numbers, booleans and org.json's NULL pass through unchanged.
        return value;
    }

    /** A builder value as an org.json value, for writing. */
    static Object toNative(Object value) {
        if (value instanceof JsonBuilder) {
            JSONObject object = new JSONObject();
            for (Map.Entry<String, Object> entry : ((JsonBuilder) value).values.entrySet()) {
                try {
                    // org.json rejects values it cannot write, such as NaN or infinite doubles.
                    // The failure is rethrown unchecked with the key.
                    object.put(entry.getKey(), toNative(entry.getValue()));
                } catch (JSONException e) {
                    throw new IllegalArgumentException("invalid JSON value for " + entry.getKey(), e);
                }
            }
            return object;
        }
        if (value instanceof JsonArray) {
            // A JsonArray is written through the List branch below.
            return toNative(((JsonArray) value).items);
        }
        // Any List, including a plain one stored as a member, is written as a JSON array. Maps are
        // not converted.
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(toNative(item));
            }
            return array;
        }
        return value;
    }
}

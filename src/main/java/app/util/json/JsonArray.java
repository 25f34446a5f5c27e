/*
 * Keeps a JSON array as a plain list and leaves conversion to JsonBuilder's static converters.
 * Parsing and writing therefore recurse through both classes for nested data.
 */
package app.util.json;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * A JSON array; toString gives its JSON text. Nested objects and arrays are JsonBuilder and
 * JsonArray values.
 */
public class JsonArray {

    /** The elements in order. */
    public final List<Object> items = new ArrayList<>();

    public JsonArray() {
    }

    /** An array of the list's elements. */
    public JsonArray(List<?> list) {
        // Elements are kept as given, not converted. Plain Lists among them are still written as
        // arrays by toString.
        items.addAll(list);
    }

    /**
     * Parses JSON array text.
     *
     * @throws JSONException when the text is not a JSON array
     */
    public JsonArray(String json) throws JSONException {
        // Nested objects and arrays in the text become JsonBuilder and JsonArray elements.
        readArray(new JSONArray(json), this);
    }

    public int length() {
        return items.size();
    }

    public Object get(int index) {
        // An index outside 0 to length() minus 1 throws IndexOutOfBoundsException.
        return items.get(index);
    }

    public JsonArray put(Object value) {
        items.add(value);
        return this;
    }

    @Override
    public String toString() {
        // The items list takes the List branch of toNative, so nested builders and arrays are
        // written recursively.
        return JsonBuilder.toNative(items).toString();
    }

    /**
     * Package-private. JsonBuilder.fromNative also calls it for arrays nested inside objects.
     */
    static void readArray(JSONArray source, JsonArray target) {
        for (int index = 0; index < source.length(); index++) {
            target.items.add(JsonBuilder.fromNative(source.opt(index)));
        }
    }
}

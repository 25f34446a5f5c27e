/*
 * Bridges org.json values and the wrapper types. fromNative and toNative convert in both
 * directions for storage. The as-methods first remove one level of ValueWrapper, then try the
 * target type. On a mismatch they return a fallback, or for objects and arrays either null or an
 * exception.
 */
package app.core.util.json;

import org.json.JSONArray;
import org.json.JSONObject;

import app.json.wrap.ArrayAccessor;
import app.json.wrap.JsonArrayWrapper;
import app.json.wrap.JsonObjectWrapper;
import app.json.wrap.ObjectAccessor;
import app.json.wrap.ValueWrapper;

/**
 * Conversions between org.json values and the wrapper API (app.json.wrap): reading a stored
 * value as a given type with a fallback, and turning wrappers into the values org.json stores.
 */
public final class JsonValues {

    private JsonValues() {
    }

    /**
     * An org.json value in wrapper form: objects and arrays get their wrappers, the JSON null
     * stays the shared null value, anything else is returned as it is.
     */
    public static Object fromNative(Object value) {
        // Only objects and arrays get wrapped. Strings, numbers, booleans and JSONObject.NULL pass
        // through unchanged.
        if (value instanceof JSONObject) {
            return new JsonObjectWrapper((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return new JsonArrayWrapper((JSONArray) value);
        }
        return value;
    }

    /**
     * A wrapper-form value as org.json stores it: wrapped values are unwrapped, accessors give
     * their JSONObject / JSONArray, the null value becomes JSONObject.NULL.
     */
    public static Object toNative(Object value) {
        if (value instanceof ValueWrapper) {
            // Recursive, so nested value wrappers are removed completely before the checks below
            // apply to the inner value.
            return toNative(((ValueWrapper) value).value);
        }
        if (value instanceof ObjectAccessor) {
            return ((ObjectAccessor) value).toJSONObject();
        }
        if (value instanceof ArrayAccessor) {
            return ((ArrayAccessor) value).getArray();
        }
        // Compared by identity, so only the shared nullValue instance maps to JSONObject.NULL.
        if (value == ValueWrapper.nullValue) {
            return JSONObject.NULL;
        }
        // Anything else, including plain null, strings, numbers and booleans, is returned
        // unchanged.
        return value;
    }

    /**
     * The value as an object accessor. A value that is not an object throws when throwOnError is
     * set and gives null otherwise.
     */
    public static ObjectAccessor asObject(Object value, boolean throwOnError) {
        // Removes only one level of wrapping, unlike toNative's recursion.
        Object plain = unwrap(value);
        if (plain instanceof ObjectAccessor) {
            return (ObjectAccessor) plain;
        }
        if (plain instanceof JSONObject) {
            // A raw JSONObject gets a new wrapper object on each call.
            return new JsonObjectWrapper((JSONObject) plain);
        }
        // Null input also ends up here: it throws when throwOnError is set and returns null
        // otherwise.
        if (throwOnError) {
            throw new IllegalArgumentException("not a JSON object: " + plain);
        }
        return null;
    }

    /**
     * The value as an array accessor. A value that is not an array throws when throwOnError is
     * set and gives null otherwise.
     */
    public static ArrayAccessor asArray(Object value, boolean throwOnError) {
        Object plain = unwrap(value);
        // Same order as asObject: an existing accessor first, then a raw JSONArray wrapped anew,
        // then throw or null.
        if (plain instanceof ArrayAccessor) {
            return (ArrayAccessor) plain;
        }
        if (plain instanceof JSONArray) {
            return new JsonArrayWrapper((JSONArray) plain);
        }
        if (throwOnError) {
            throw new IllegalArgumentException("not a JSON array: " + plain);
        }
        return null;
    }

    /**
     * Text of a string, number, boolean, object or array; the fallback for a missing or null
     * value.
     */
    public static String asString(Object value, String fallback) {
        Object plain = unwrap(value);
        // Null, the shared null value, JSONObject.NULL and invalidMarker all give the fallback.
        if (isMissing(plain)) {
            return fallback;
        }
        // Other values go through String.valueOf, so Integer 3 gives "3" and an accessor gives its
        // toString text.
        return plain instanceof String ? (String) plain : String.valueOf(plain);
    }

    /**
     * A boolean or the text "true"/"false" (any case); the fallback otherwise.
     */
    public static Boolean asBoolean(Object value, Boolean fallback) {
        Object plain = unwrap(value);
        // Numbers are not converted, so 1 or 0 give the fallback.
        if (plain instanceof Boolean) {
            return (Boolean) plain;
        }
        if (plain instanceof String) {
            String text = (String) plain;
            // Only the exact words match, ignoring case. "yes" or " true" with a space give the
            // fallback.
            if ("true".equalsIgnoreCase(text)) {
                return Boolean.TRUE;
            }
            if ("false".equalsIgnoreCase(text)) {
                return Boolean.FALSE;
            }
        }
        return fallback;
    }

    /**
     * A number or numeric text as a double; the fallback otherwise.
     */
    public static Double asDouble(Object value, Double fallback) {
        Object plain = unwrap(value);
        if (plain instanceof Number) {
            return ((Number) plain).doubleValue();
        }
        if (plain instanceof String) {
            try {
                // Double.valueOf accepts surrounding whitespace and forms such as "1e3" or "NaN".
                // A failed parse falls through to the fallback.
                return Double.valueOf((String) plain);
            } catch (NumberFormatException ignored) {
                // not numeric text
            }
        }
        return fallback;
    }

    /**
     * A number or numeric text as an int (fractions are cut off); the fallback otherwise.
     */
    public static Integer asInteger(Object value, Integer fallback) {
        Object plain = unwrap(value);
        if (plain instanceof Number) {
            // intValue truncates, so 2.9 gives 2, and a Long outside the int range wraps around.
            return ((Number) plain).intValue();
        }
        // Text goes through asDouble and the double-to-int cast, which saturates: "2.9" gives 2
        // and "1e12" gives Integer.MAX_VALUE.
        Double number = asDouble(plain, null);
        return number != null ? Integer.valueOf(number.intValue()) : fallback;
    }

    /**
     * A number or numeric text as a long (fractions are cut off); the fallback otherwise.
     */
    public static Long asLong(Object value, Long fallback) {
        Object plain = unwrap(value);
        if (plain instanceof Number) {
            return ((Number) plain).longValue();
        }
        if (plain instanceof String) {
            try {
                // Tried as a long first, so long digit strings keep precision a double would round
                // away.
                return Long.valueOf((String) plain);
            } catch (NumberFormatException ignored) {
                // Text that is not a plain long, such as "2.5", "1e3" or " 5", is retried as a
                // double and cut off: 2, 1000, 5.
                Double number = asDouble(plain, null);
                if (number != null) {
                    return number.longValue();
                }
            }
        }
        return fallback;
    }

    /**
     * Whether the two values are equal: numbers by value (whole numbers exactly, others as
     * doubles), everything else by equals.
     */
    public static boolean valuesEqual(Object left, Object right) {
        // The identity check comes first, which also makes two nulls equal.
        if (left == right) {
            return true;
        }
        if (left == null || right == null) {
            return false;
        }
        if (left instanceof Number && right instanceof Number) {
            Number a = (Number) left;
            Number b = (Number) right;
            // Integer, Long, Short and Byte compare as longs, so Integer 5 equals Long 5 exactly,
            // even for values a double couldn't hold.
            if (isWhole(a) && isWhole(b)) {
                return a.longValue() == b.longValue();
            }
            // Any other pair of numbers, such as Integer 5 and Double 5.0, compares as doubles and
            // counts as equal. Double.compare treats NaN as equal to NaN and 0.0 as different from
            // -0.0.
            return Double.compare(a.doubleValue(), b.doubleValue()) == 0;
        }
        // A number against a non-number uses left.equals, so "5" and 5 are not equal.
        return left.equals(right);
    }

    private static boolean isWhole(Number number) {
        // BigInteger, AtomicLong and other Number types are not whole here and compare as doubles.
        return number instanceof Integer || number instanceof Long || number instanceof Short || number instanceof Byte;
    }

    private static Object unwrap(Object value) {
        // Only one level: a wrapper whose value is itself a wrapper stays wrapped.
        return value instanceof ValueWrapper ? ((ValueWrapper) value).value : value;
    }

    private static boolean isMissing(Object value) {
        // Compared by identity, so only these exact sentinel instances count as missing.
        return value == null || value == ValueWrapper.nullValue || value == JSONObject.NULL || value == ValueWrapper.invalidMarker;
    }
}

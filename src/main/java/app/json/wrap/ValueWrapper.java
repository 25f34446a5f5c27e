package app.json.wrap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core.util.json.JsonValues;

public final class ValueWrapper implements WrappedValue {
	public static final Object nullValue = JSONObject.NULL;
	public static final Object invalidMarker = new Object();
	public final Object value;
	public ValueWrapper(Object unsafeValue) {
		if(unsafeValue == null) { throw new IllegalArgumentException("Argument cannot be null"); }
		this.value = unsafeValue;
	}

	/**
	 * A basic utility. Returns a new wrapper storing the specified {@code boolean}.
	 */
	public static WrappedValue ofBoolean(boolean boolValue) { return new ValueWrapper(boolValue); }
	/**
	 * A basic utility. Returns a new wrapper storing the specified {@code double}.
	 */
	public static WrappedValue ofDouble(double doubleValue) { return new ValueWrapper(doubleValue); }
	/**
	 * A basic utility. Returns a new wrapper storing the specified {@code int}.
	 */
	public static WrappedValue ofInt(int intValue) { return new ValueWrapper(intValue); }
	/**
	 * A basic utility. Returns a new wrapper storing the specified {@code long}.
	 */
	public static WrappedValue ofLong(long longValue) { return new ValueWrapper(longValue); }
	/**
	 * A basic utility. Returns a new wrapper storing the {@code null} value.
	 */
	public static WrappedValue ofNull() { return new ValueWrapper(nullValue); }
	/**
	 * Returns a new wrapper storing the given value. {@code null} is stored as the null value, unsupported types as the invalid marker.
	 *
	 * @param value the value to wrap
	 */
	public static WrappedValue wrap(Object value) {
		final ValueType type = ValueType.typeOf(value);
		// Both a Java null and the JSON null sentinel become the shared nullValue, so every null
		// wrapper compares equal by type.
		if((value == null) || (type == ValueType.Null)) { return new ValueWrapper(nullValue); }
		// Unsupported types are not kept; the value is replaced by the invalidMarker, losing the
		// original object.
		if(type == ValueType.Invalid) { return new ValueWrapper(invalidMarker); }
		return new ValueWrapper(value);
	}
	/**
	 * Parses a JSON document and stores the result wrapped in a new {@code WrappedValue} instance.
	 * If the document is neither an object nor an array, it is stored as a string.
	 */
	public static WrappedValue parse(String jsonOrString) {
		// Tries an object first, then an array; any text that is neither is kept as the raw
		// string, including malformed JSON.
		final ObjectAccessor object = JsonObjectWrapper.parse(jsonOrString, false);
		if(object != null) { return new ValueWrapper(object); }
		ArrayAccessor array = null;
		try {
			array = new JsonArrayWrapper(new JSONArray(jsonOrString));
		}
		catch(Exception ignored) {
		}
		if(array != null) { return new ValueWrapper(array); }
		return new ValueWrapper(jsonOrString);
	}

	/**
	 * Utility: returns the wrapped value as an {@link ObjectAccessor}.
	 */
	public ObjectAccessor asObject() { return JsonValues.asObject(value, true); }
	/**
	 * Utility: returns the wrapped value as a {@code String}, with an empty string as fallback.
	 */
	public String asString() { return JsonValues.asString(value, ""); }
	@Override public boolean equals(Object obj) {
		if(this == obj) { return true; }
		if((obj == null) || ValueWrapper.class != obj.getClass()) { return false; }
		final ValueWrapper comparisonSubject = (ValueWrapper) obj;

		// Values of different types are not equal.
		final ValueType type = this.getType();
		if(type != comparisonSubject.getType()) { return false; }
		else if((type == ValueType.Invalid) || (type == ValueType.Null)) { return true; } // Invalid and "Null" values are equal to their own kind.
		return JsonValues.valuesEqual(this.value, comparisonSubject.value);
	}
	@Override public int hashCode() {
		final ValueType type = getType();
		// Appends the type name so that equal text of different types, e.g. "1" as String and 1 as
		// Int, hashes differently.
		return ("" + (type == ValueType.Invalid ? "invalid" : this.value.toString()) + type.toString()).hashCode();
	}
	public ValueType getType() { return ValueType.typeOf(this.value); }
	@Override public String toString() { return this.getType() == ValueType.Invalid ? "invalid" : this.value.toString(); }
}

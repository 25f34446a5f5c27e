package app.json.wrap;

/**
 * Represents types of JSON values.
 */
public enum ValueType {
	/**
	 * Represents values of an invalid (unknown) type.
	 */
	Invalid,
	/**
	 * Represents {@code null} JSON values.
	 */
	Null,
	/**
	 * Represents string values.
	 */
	String,
	/**
	 * Represents boolean values.
	 */
	Boolean,
	/**
	 * Represents integer values.
	 */
	Int,
	/**
	 * Represents long values.
	 */
	Long,
	/**
	 * Represents floating-point values.
	 */
	Float,
	/**
	 * Represents double-precision floating-point values.
	 */
	Double,
	/**
	 * Represents a JSON object.
	 */
	JsonObject,
	/**
	 * Represents a JSON array.
	 */
	JsonArray;

	public static ValueType typeOf(Object obj) {
		if((obj == null) || (obj == ValueWrapper.nullValue)) { return Null; }
		if(obj == ValueWrapper.invalidMarker) { return Invalid; }
		final Class<?> cls = obj.getClass();
		if(cls == String.class) { return String; }
		// Boxed values are matched by exact class, so subclasses and other Number types such as
		// BigDecimal or Short fall through to Invalid.
		if((cls == boolean.class) || (cls == Boolean.class)) { return Boolean; }
		if((cls == int.class) || (cls == Integer.class)) { return Int; }
		if((cls == long.class) || (cls == Long.class)) { return Long; }
		if((cls == float.class) || (cls == Float.class)) { return Float; }
		if((cls == double.class) || (cls == Double.class)) { return Double; }
		// Compares concrete classes only; another ObjectAccessor or ArrayAccessor implementation
		// is Invalid, since getClass never returns an interface.
		if((cls == ObjectAccessor.class) || (cls == JsonObjectWrapper.class)) { return JsonObject; }
		if((cls == ArrayAccessor.class) || (cls == JsonArrayWrapper.class)) { return JsonArray; }
		return Invalid;
	}
}

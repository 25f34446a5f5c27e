package app.json.wrap;

import java.util.List;

import org.json.JSONObject;

/**
 * Represents a JSON object structure.
 *
 * Implements synchronization for all types of operations.
 *
 * Synchronization is not guaranteed to work properly if the underlying implementation is modified out of scope of the intended API.
 */
public interface ObjectAccessor {
	/**
	 * Serializes the object to a pretty-printed string.
	 */
	String toPrettyString();
	/**
	 * Puts all elements of {@code object} into {@code this} record.
	 *
	 * @param object the object to read elements from
	 */
	void putAll(ObjectAccessor object);
	/**
	 * Returns a new instance containing all elements of {@code this} record.
	 */
	ObjectAccessor copy();
	/**
	 * Utility: returns the {@link ArrayAccessor} value associated with the provided key.
	 *
	 * @param key the key to read
	 * @param throwOnError error handling flag passed on to the conversion
	 */
	ArrayAccessor getArray(String key, boolean throwOnError);
	/**
	 * Utility: returns the {@link ObjectAccessor} value associated with the provided key.
	 *
	 * @param key the key to read
	 * @param throwOnError error handling flag passed on to the conversion
	 */
	ObjectAccessor getObject(String key, boolean throwOnError);
	/**
	 * Returns the value associated with the provided key.
	 *
	 * @param key the key to read
	 * @param allowNull if false and the key doesn't exist, returns {@code null}; otherwise a missing value is returned as a {@link ValueType#Null}-type object
	 */
	WrappedValue getValue(String key, boolean allowNull);
	/**
	 * Sets or replaces a value in the object.
	 *
	 * @param key the key to set
	 * @param value the value to set
	 * @return true if the operation was successful
	 */
	boolean putValue(String key, WrappedValue value);
	/**
	 * Utility: returns the {@link Long} value associated with the provided key.
	 *
	 * @param key the key to read
	 * @param fallback the value to return if no valid result could be obtained from the specified key
	 */
	Long getLong(String key, Long fallback);
	/**
	 * Checks if the value of the provided key equals the provided object. Handles types as in {@link app.core.util.json.JsonValues#valuesEqual}.
	 *
	 * @param key the key to read
	 * @param obj the object to compare
	 */
	boolean valueEquals(String key, Object obj);
	/**
	 * Returns a list containing all keys in this object.
	 */
	List<String> keys();
	/**
	 * Returns a {@link WrappedValue} storing this instance.
	 */
	WrappedValue toValue();
	/**
	 * Utility: returns the {@link Double} value associated with the provided key.
	 *
	 * @param key the key to read
	 * @param fallback the value to return if no valid result could be obtained from the specified key
	 */
	Double getDouble(String key, Double fallback);
	/**
	 * Returns the number of elements in the object.
	 */
	int length();
	/**
	 * Sets or replaces a double value in the object.
	 *
	 * @param key the key to set
	 * @param value the value to set
	 * @return true if the operation was successful
	 */
	boolean putDouble(String key, double value);
	/**
	 * Sets or replaces an integer value in the object.
	 *
	 * @param key the key to set
	 * @param value the value to set
	 * @return true if the operation was successful
	 */
	boolean putInt(String key, int value);
	/**
	 * Sets or replaces a string value in the object.
	 *
	 * @param key the key to set
	 * @param value the value to set
	 * @return true if the operation was successful
	 */
	boolean putString(String key, String value);
	/**
	 * Checks if the object has the provided key. If the value assigned to the key is {@code null}, returns {@code true}.
	 *
	 * @param key the key to check
	 */
	boolean has(String key);
	/**
	 * Sets or replaces an object value in the object.
	 *
	 * @param key the key to set
	 * @param value the value to set
	 * @return true if the operation was successful
	 */
	boolean putObject(String key, ObjectAccessor value);
	/**
	 * Removes a key from the object, if present.
	 *
	 * @param key the key to remove
	 * @return true if a removal took place
	 */
	boolean remove(String key);
	/**
	 * Removes all keys from the object.
	 */
	void removeAll();
	/**
	 * Utility: returns the {@link String} value associated with the provided key.
	 *
	 * @param key the key to read
	 * @param fallback the value to return if no valid result could be obtained from the specified key
	 */
	String getString(String key, String fallback);
	/**
	 * Utility: returns the {@link Integer} value associated with the provided key.
	 *
	 * @param key the key to read
	 * @param fallback the value to return if no valid result could be obtained from the specified key
	 */
	Integer getInteger(String key, Integer fallback);
	/**
	 * Returns the underlying {@link JSONObject} instance.
	 */
	JSONObject toJSONObject();
	/**
	 * Serializes the object to a string.
	 */
	@Override String toString();
	/**
	 * Utility: returns the {@link Boolean} value associated with the provided key.
	 *
	 * @param key the key to read
	 * @param fallback the value to return if no valid result could be obtained from the specified key
	 */
	Boolean getBoolean(String key, Boolean fallback);
	/**
	 * Returns a new instance containing every not-null element of {@code subsetCandidate} for which the value mismatches this instance
	 * <i>or</i> the key doesn't exist here at all.
	 *
	 * Note that the comparison is one-sided, scoped towards the initial instance and handled by its {@code valueEquals} method.
	 *
	 * @param subsetCandidate the object against which the subset is calculated
	 */
	ObjectAccessor difference(ObjectAccessor subsetCandidate);
}

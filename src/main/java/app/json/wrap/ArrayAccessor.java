package app.json.wrap;

import org.json.JSONArray;

/**
 * Represents a JSON array structure.
 *
 * Implements synchronization for all types of operations.
 *
 * Synchronization is not guaranteed to work properly if the underlying
 * implementation is modified out of scope of the intended API.
 */
public interface ArrayAccessor {
	/**
	 * Serializes the array to a pretty-printed string.
	 */
	String toPrettyString();
	/**
	 * Utility: returns the string at given index, or {@code fallback} if no valid result could be obtained.
	 *
	 * @param index the element index
	 * @param fallback the value to return if no valid result could be obtained from the specified index
	 */
	String getString(int index, String fallback);
	/**
	 * Utility: returns the double at given index, or {@code fallback} if no valid result could be obtained.
	 *
	 * @param index the element index
	 * @param fallback the value to return if no valid result could be obtained from the specified index
	 */
	Double getDouble(int index, Double fallback);
	/**
	 * Utility: returns the {@link ObjectAccessor} at given index.
	 *
	 * @param index the element index
	 * @param throwOnError error handling flag passed on to the conversion
	 */
	ObjectAccessor getObject(int index, boolean throwOnError);
	/**
	 * Returns the underlying {@link JSONArray} instance.
	 */
	JSONArray getArray();
	/**
	 * Returns the number of elements in the array.
	 */
	int length();
}

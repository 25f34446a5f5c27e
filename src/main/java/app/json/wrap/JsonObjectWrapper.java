/*
 * Wraps an org.json JSONObject behind ObjectAccessor, and most public methods are synchronized on
 * the wrapper. Reads go through getRaw, which converts a stored value with JsonValues.fromNative
 * before the typed JsonValues.as helpers apply their fallbacks. Writes go through put, which
 * converts with JsonValues.toNative and reports any failure as false instead of throwing. getRaw
 * and put are not synchronized and rely on their synchronized callers. equals and difference
 * compare keys one at a time through valueEquals, and hashCode depends only on the key set.
 */
package app.json.wrap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.core.util.json.JsonValues;

public final class JsonObjectWrapper implements ObjectAccessor {
	public final JSONObject jsonObject;
	/**
	 * The passed JSONObject is stored, not copied, so the caller and this wrapper share the same
	 * entries.
	 */
	public JsonObjectWrapper(JSONObject object) { this.jsonObject = object; }
	/**
	 * Parses the given JSON; on error returns an empty object if {@code returnEmptyOnError} is set, else {@code null}.
	 */
	public static ObjectAccessor parse(String json, boolean returnEmptyOnError) {
		try {
			return new JsonObjectWrapper(new JSONObject(json));
		} catch(Exception e) {
			// When returnEmptyOnError is false, malformed input gives null, and ValueWrapper.parse
			// relies on this to try an array next.
			return returnEmptyOnError ? new JsonObjectWrapper(new JSONObject()) : null;
		}
	}
	public static ObjectAccessor empty() { return new JsonObjectWrapper(new JSONObject()); }
	public static ObjectAccessor parseOrEmpty(String json) { return parse(json, true); }

	public synchronized boolean putBoolean(String key, boolean value) { return this.put(key, value); }
	public synchronized boolean putArray(String key, ArrayAccessor value) { return this.put(key, value); }
	public synchronized boolean putLong(String key, long value) { return this.put(key, value); }
	@Override public synchronized String toPrettyString() {
		try {
			return jsonObject.toString(2);
		} catch(Exception e) {
			return "{}";
		}
	}
	@Override public synchronized void putAll(ObjectAccessor object) {
		// Only this wrapper's lock is held here, and the source is read through its raw
		// JSONObject. Keys that match are overwritten, and keys found only in this object are
		// kept.
		final JSONObject nativeObject = object.toJSONObject();
		final Iterator<String> iterator = nativeObject.keys();
		while(iterator.hasNext()) {
			final String key = iterator.next();
			final Object result = nativeObject.opt(key);
			final Object value = result == null ? null : JsonValues.fromNative(result);
			if(value == null) { continue; } // No need to create new keys when nothing will be set to them.
			this.put(key, value);
		}
	}
	/**
	 * Makes a deep copy by serializing to text and parsing it back, so no nested JSONObject or
	 * JSONArray is shared with the copy; if parsing fails, the copy is empty.
	 */
	@Override public synchronized ObjectAccessor copy() { return parseOrEmpty(jsonObject.toString()); }
	@Override public synchronized ArrayAccessor getArray(String key, boolean throwOnError) { return JsonValues.asArray(getRaw(key), throwOnError); }
	@Override public synchronized ObjectAccessor getObject(String key, boolean throwOnError) { return JsonValues.asObject(getRaw(key), throwOnError); }
	@Override public boolean equals(Object obj) {
		if(this == obj) { return true; }
		if((obj == null) || (JsonObjectWrapper.class != obj.getClass())) { return false; }
		final JsonObjectWrapper comparisonSubject = (JsonObjectWrapper) obj;
		final int len = this.length();
		if(len != comparisonSubject.length()) { return false; } else if(len == 0) { return true; } // Empty objects are equal; no need for further computation.
		// keys() returns a list snapshot, so changes to this object during the loop do not disturb
		// the iteration.
		final Iterator<String> iterator = this.keys().iterator();
		while(iterator.hasNext()) {
			final String key = iterator.next();
			final Object left;
			synchronized(this) { left = this.getRaw(key); }
			// Each key is compared under the other object's lock through valueEquals, one key at a
			// time, while this lock is not held, so the two locks are never held together.
			if((left == null) || !comparisonSubject.valueEquals(key, left)) { return false; }
		}
		return true;
	}
	@Override public synchronized WrappedValue getValue(String key, boolean allowNull) {
		final Object raw = getRaw(key);
		// Example: for a missing key, allowNull false returns null, while allowNull true returns a
		// wrapper holding ValueWrapper.nullValue, because wrap maps null to it.
		return (raw == null) && !allowNull ? null : ValueWrapper.wrap(raw);
	}
	/**
	 * Only ValueWrapper is accepted; any other WrappedValue implementation fails this cast with
	 * ClassCastException before put is reached.
	 */
	@Override public synchronized boolean putValue(String key, WrappedValue value) { return this.put(key, ((ValueWrapper) value).value); }
	@Override public synchronized Long getLong(String key, Long fallback) { return JsonValues.asLong(getRaw(key), fallback); }
	@Override public synchronized int hashCode() {
		int hash = 0;
		final Iterator<String> iterator = jsonObject.keys();
		// Sums only the key hashes, and int overflow simply wraps around; addition ignores key
		// order, and values are ignored too, so {a:1} and {a:2} hash alike.
		while(iterator.hasNext()) { hash += iterator.next().hashCode(); }
		return hash;
	}
	@Override public synchronized boolean valueEquals(String key, Object right) {
		final Object left = getRaw(key);
		// When right is already a WrappedValue, the stored value is wrapped as well so both
		// operands have the same form; otherwise the raw converted value is compared.
		return JsonValues.valuesEqual(right, right instanceof WrappedValue ? ValueWrapper.wrap(left) : left);
	}
	@Override public synchronized List<String> keys() {
		// Returns a new list, so callers can iterate or change it without touching this object's
		// keys.
		final List<String> list = new ArrayList<>();
		final Iterator<String> iterator = jsonObject.keys();
		while(iterator.hasNext()) {
			list.add(iterator.next());
		}
		return list;
	}
	@Override public synchronized WrappedValue toValue() { return new ValueWrapper(this); }
	@Override public synchronized Double getDouble(String key, Double fallback) { return JsonValues.asDouble(getRaw(key), fallback); }
	@Override public synchronized int length() { return jsonObject.length(); }
	@Override public synchronized boolean putDouble(String key, double value) { return this.put(key, value); }
	@Override public synchronized boolean putInt(String key, int value) { return this.put(key, value); }
	@Override public synchronized boolean putString(String key, String value) { return this.put(key, value); }
	@Override public synchronized boolean has(String key) { return jsonObject.has(key); }
	@Override public synchronized boolean putObject(String key, ObjectAccessor value) { return this.put(key, value); }
	@Override public synchronized boolean remove(String key) { return jsonObject.remove(key) != null; }
	@Override public synchronized void removeAll() {
		final Iterator<String> iterator = jsonObject.keys();
		// Entries are removed one at a time through the key iterator while the lock is held.
		while(iterator.hasNext()) {
			iterator.next();
			iterator.remove();
		}
	}
	@Override public synchronized String getString(String key, String fallback) { return JsonValues.asString(getRaw(key), fallback); }
	@Override public synchronized Integer getInteger(String key, Integer fallback) { return JsonValues.asInteger(getRaw(key), fallback); }
	/**
	 * Returns the live backing object, not a copy; putAll and difference read other wrappers
	 * through it.
	 */
	@Override public synchronized JSONObject toJSONObject() { return this.jsonObject; }
	@Override public synchronized String toString() {
		final String string = this.jsonObject.toString();
		return string == null ? "{}" : string;
	}
	/**
	 * Utility: returns the {@link Boolean} value associated with the provided key.
	 */
	@Override public synchronized Boolean getBoolean(String key, Boolean fallback) { return JsonValues.asBoolean(getRaw(key), fallback); }
	@Override public synchronized ObjectAccessor difference(ObjectAccessor subsetCandidate) {
		// Example: this object {a:1,b:2} and subsetCandidate {a:1,b:3} yield {b:3}, since
		// valueEquals matches a. Values that convert to null are never copied into the result.
		final JsonObjectWrapper diff = new JsonObjectWrapper(new JSONObject());
		final JSONObject nativeObject = subsetCandidate.toJSONObject();
		final Iterator<String> iterator = nativeObject.keys();
		while(iterator.hasNext()) {
			final String key = iterator.next();
			final Object result = nativeObject.opt(key);
			final Object value = result == null ? null : JsonValues.fromNative(result);
			if((value == null) || this.valueEquals(key, value)) { continue; }
			diff.put(key, value);
		}
		return diff;
	}
	public final Object getRaw(String key) {
		// opt returns null for a missing key, and that null is passed through without calling
		// fromNative.
		final Object result = this.jsonObject.opt(key);
		return result == null ? null : JsonValues.fromNative(result);
	}
	public final boolean put(String key, Object obj) {
		try {
			jsonObject.put(key, JsonValues.toNative(obj));
			return true;
		} catch(Exception e) {
			// Any exception from conversion or from JSONObject.put, such as the
			// NullPointerException org.json throws for a null key, becomes a false result.
			return false;
		}
	}
}

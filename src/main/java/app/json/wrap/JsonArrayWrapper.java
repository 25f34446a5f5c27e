/*
 * Wraps an org.json JSONArray behind ArrayAccessor and guards reads and appends with the wrapper's
 * own monitor. Elements are read through valueAt, which converts each stored value with
 * JsonValues.fromNative. They are written through addValue, which converts with
 * JsonValues.toNative and can refuse an element equal to one already present. equals takes a
 * snapshot of the other wrapper under that wrapper's lock, then compares element by element under
 * this lock, and hashCode follows the serialized text.
 */
package app.json.wrap;

import org.json.JSONArray;

import app.core.util.json.JsonValues;

public final class JsonArrayWrapper implements ArrayAccessor {
	public JSONArray array;
	public JsonArrayWrapper(JSONArray array) { this.array = array; }
	/**
	 * Each call builds a new JSONArray, so returned wrappers never share storage with each other.
	 */
	public static ArrayAccessor empty() { return new JsonArrayWrapper(new JSONArray()); }

	@Override public synchronized String toPrettyString() {
		try {
			// Nested levels are indented by two spaces, and any exception thrown during
			// serialization yields the literal "[]" instead of propagating.
			return array.toString(2);
		} catch(Exception e) {
			return "[]";
		}
	}
	@Override public synchronized String getString(int index, String fallback) { return JsonValues.asString(this.valueAt(index), fallback); }
	@Override public synchronized Double getDouble(int index, Double fallback) { return JsonValues.asDouble(this.valueAt(index), fallback); }
	@Override public synchronized ObjectAccessor getObject(int index, boolean throwOnError) { return JsonValues.asObject(this.valueAt(index), throwOnError); }
	@Override public synchronized JSONArray getArray() { return this.array; }
	@Override public boolean equals(Object obj) {
		if(this == obj) { return true; }
		if((obj == null) || (JsonArrayWrapper.class != obj.getClass())) { return false; }
		final JsonArrayWrapper comparisonSubject = (JsonArrayWrapper) obj;
		final Object[] rights;
		synchronized(comparisonSubject) {
			rights = new Object[comparisonSubject.length()];
			for(int i = 0; i < rights.length; i++) { rights[i] = comparisonSubject.valueAt(i); }
		}
		synchronized(this) {
		final int len = this.length();
		if(len != rights.length) { return false; } else if(len == 0) { return true; } // Empty arrays are equal; no need for further computation.
		for(int i = 0; i < len; i++) {
			final Object left = this.valueAt(i);
			// An index where valueAt yields null makes the arrays unequal, even when the other
			// side also yields null there.
			if(left == null) { return false; }

			final boolean equals;
			// Compares against a snapshot of the other wrapper taken under its own lock, so the two
			// locks are never held together. The WrappedValue check wraps the right side so both
			// operands have the same form for valuesEqual.
			final Object right = rights[i];
			equals = JsonValues.valuesEqual(left, left instanceof WrappedValue ? ValueWrapper.wrap(right) : right);
			if(!equals) { return false; }
		}
		return true;
		}
	}
	/**
	 * Hashes the compact serialization, so two wrappers whose JSON text matches get the same hash.
	 */
	@Override public synchronized int hashCode() { return this.toString().hashCode(); }
	@Override public synchronized int length() { return this.array.length(); }
	@Override public synchronized String toString() {
		final String string = this.array.toString();
		return string == null ? "[]" : string;
	}

	public final Object valueAt(int index) {
		// JSONArray.opt returns null for an index outside 0 to length()-1, so valueAt(-1) or
		// valueAt(length()) returns null without calling fromNative; this method is not
		// synchronized and relies on callers holding the lock.
		final Object result = this.array.opt(index);
		return result == null ? null : JsonValues.fromNative(result);
	}
	// Appends the value; unless addRedundant is set, an equal element already present prevents it.
	public final boolean addValue(Object obj, boolean addRedundant) {
		if(!addRedundant) {
			boolean redundantFound = false;
			synchronized(this) {
				for(int i = 0, len = this.length(); i < len; i++) {
					final Object left = this.valueAt(i);
					// When obj is a WrappedValue, each stored element is wrapped first so that
					// valuesEqual sees two wrapped operands.
					if(JsonValues.valuesEqual(obj, obj instanceof WrappedValue ? ValueWrapper.wrap(left) : left)) {
						redundantFound = true;
						break;
					}
				}
			}
			if(redundantFound) { return false; }
		}
		// This line is reached when addRedundant is true or no equal element was found; because
		// the lock is reentrant, addObject and addString keep holding it across both the scan and
		// this append.
		this.array.put(JsonValues.toNative(obj));
		return true;
	}
	public synchronized boolean addObject(ObjectAccessor obj, boolean allowDuplicates) { return this.addValue(obj, allowDuplicates); }
	public synchronized boolean addString(String value, boolean allowDuplicates) { return this.addValue(value, allowDuplicates); }
}

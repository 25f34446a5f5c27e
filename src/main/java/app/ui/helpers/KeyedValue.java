/*
 * An immutable pairing of a string key with a value of any type.
 */
package app.ui.helpers;

public class KeyedValue<T> {
    public final String key;
    public final T value;

    public KeyedValue(String key, T value) {
        this.key = key;
        this.value = value;
    }
}

package app.ui.helpers;

/**
 * Receives one result as a key paired with a typed value.
 */
public interface ResultCallback<T> {
    void onResult(KeyedValue<T> keyedValue);
}

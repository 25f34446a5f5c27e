package app.json.wrap;

/**
 * A generic object representing arbitrary value.
 */
public interface WrappedValue { }

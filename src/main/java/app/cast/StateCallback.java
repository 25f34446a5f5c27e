package app.cast;

/**
 * Marker interface with no members.
 */
public interface StateCallback {
}

package app.analytics;

/**
 * Marker type passed through the Facebook login flow.
 */
public interface LoginCallback {
}

package app.analytics;

/**
 * Marker interface with no members.
 */
public interface TrackerMarker {
}

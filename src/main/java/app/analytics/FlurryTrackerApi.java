/*
 * Declares no members; FlurryTracker implements it alongside its tracker interfaces.
 */
package app.analytics;

public interface FlurryTrackerApi {
}

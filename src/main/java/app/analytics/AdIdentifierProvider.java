/*
 * Declares no members; ComScoreTracker gets one from the app component and casts it to
 * AdIdentifierHolder.
 */
package app.analytics;

public interface AdIdentifierProvider {
}

/*
 * FirebaseTracker checks it at construction and again before every purchase.
 */
package app.analytics;

/**
 * Tells whether tracking is switched off for this user (COPPA).
 */
public interface OptOutChecker {
    boolean isOptedOut();
}

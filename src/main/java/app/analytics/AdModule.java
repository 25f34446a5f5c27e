/*
 * Declares no members; AdTracker implements it, so it serves only as a type.
 */
package app.analytics;

public interface AdModule {

}

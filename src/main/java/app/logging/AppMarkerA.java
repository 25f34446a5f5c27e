/*
 * An empty final class with no members, so nothing can extend it.
 */
package app.logging;

public final class AppMarkerA {}

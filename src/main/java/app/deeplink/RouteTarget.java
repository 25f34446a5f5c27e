/*
 * A marker type with no members. The local route handlers cast it to VideoHelper before use.
 */
package app.deeplink;

public interface RouteTarget {
}

/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package ads.vast.tracking;

public interface AdEventMarker {}

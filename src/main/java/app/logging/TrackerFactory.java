/*
 * Stateless class with only a public no-argument constructor and no members.
 */
package app.logging;

/**
 * Module built with the ServiceLocator (also reached as adTrackersModule); it provides the ad
 * verification trackers the VAST player attaches to its ads.
 */
public class TrackerFactory {
    public TrackerFactory() {
    }
}

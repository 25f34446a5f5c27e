package app.core.analytics;

/**
 * Ad events for the analytics backend.
 */
public interface AdsAnalytics {
    /**
     * A companion ad was put on screen next to the video ad.
     */
    void trackCompanionShown();
}

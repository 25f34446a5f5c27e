/*
 * OmidAdAnalytics extends it and checks the session before adding obstructions.
 */
package app.analytics;

/**
 * Holds the Open Measurement session of the ad on screen, null while there is none.
 */
public class AdSessionTracker {
    public f.k.a.a.a.d.b adSession;
}

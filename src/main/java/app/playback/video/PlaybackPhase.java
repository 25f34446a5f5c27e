/*
 * Lists the ten phases a PlaybackView can be given through setPhase.
 */
package app.playback.video;

public enum PlaybackPhase {
    INIT,
    ADS_LOADING,
    ADS_VIDEO,
    ADS_STATIC,
    ADS_VAST,
    ADS_OP_VIDEO,
    VIDEO,
    SUGGESTIONS,
    POLL,
    PRODUCT_OFFERING
}

/*
 * Callback pair notified when playback starts and when it stops.
 */
package app.playback.video;

public interface PlaybackListener {
    void onPlaybackStart();

    void onPlaybackStop();
}

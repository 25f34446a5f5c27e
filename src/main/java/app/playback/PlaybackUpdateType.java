/*
 * Two kinds of playback update; SimplePlaybackFragment's rotation handlers record
 * VIDEO_SIZE_FORMAT_UPDATE.
 */
package app.playback;

public enum PlaybackUpdateType {
    CONTENT_UPDATE, VIDEO_SIZE_FORMAT_UPDATE
}

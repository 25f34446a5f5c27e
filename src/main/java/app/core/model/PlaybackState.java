/*
 * A single query; implementers report whether watching the video is completed.
 */
package app.core.model;

/**
 * Watch state of a video as the cards read it; app.model.WatchedInfo is the stored record.
 */
public interface PlaybackState {
    boolean isCompleted();
}

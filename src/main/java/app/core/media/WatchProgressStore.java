/*
 * Keeps watch positions in a static map keyed by getPrimaryOrId and mirrors them into the Video
 * objects themselves. saveProgress and updateProgress write both places, and startTracking
 * restores or seeds the map when a video starts. record and getProgress read the map back, with
 * the video's own last-watched value as the fallback. The map is a ConcurrentHashMap, which
 * rejects null keys and values, so every method checks the key first.
 */
package app.core.media;

import app.model.Video;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remembers how far each video was watched in this session, in milliseconds, by video id, so
 * playback can resume where it stopped. Cleared on logout.
 */
public final class WatchProgressStore {
    public static final Map<String, Long> entries = new ConcurrentHashMap<>();

    private WatchProgressStore() {
    }

    /**
     * Null for a null video; every method that gets a null key returns without touching the map.
     */
    public static String keyOf(Video video) {
        return video == null ? null : video.getPrimaryOrId();
    }

    /**
     * Stores the position the video was left at; a video without an id or a negative position is
     * not stored.
     */
    public static void saveProgress(Video video, long positionMillis) {
        String key = keyOf(video);
        // Example: position -1 is ignored, while 0 is stored and resets the video's resume point.
        if (key == null || positionMillis < 0) {
            return;
        }
        entries.put(key, positionMillis);
        video.setResumePosition(positionMillis);
        video.setLastWatchedMillis(positionMillis);
    }

    /**
     * Called with the player position while the video plays.
     */
    public static void updateProgress(Video video, long positionMillis) {
        saveProgress(video, positionMillis);
    }

    /**
     * Called when the video starts: a video seen before in this session resumes from its stored
     * position; one not seen yet starts tracking from the position the server reported for it.
     */
    public static void startTracking(Video video) {
        String key = keyOf(video);
        if (key == null) {
            return;
        }
        Long position = entries.get(key);
        // A session entry wins over the server value. A server value of 0 is not copied, so the
        // map stays empty for videos never watched.
        if (position != null) {
            video.setResumePosition(position);
        } else if (video.getLastWatchedMillis() > 0) {
            entries.put(key, video.getLastWatchedMillis());
        }
    }

    /**
     * Copies the stored position into the video, so views reading the video show it.
     */
    public static void record(Video video) {
        String key = keyOf(video);
        if (key == null) {
            return;
        }
        Long position = entries.get(key);
        if (position != null) {
            video.setLastWatchedMillis(position);
        }
    }

    /**
     * The stored position of the video, or the one the server reported; 0 when neither is known.
     */
    public static long getProgress(Video video) {
        String key = keyOf(video);
        if (key == null) {
            return 0L;
        }
        Long position = entries.get(key);
        return position != null ? position : video.getLastWatchedMillis();
    }
}

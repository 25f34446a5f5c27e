/*
 * Contract through which the player reads a playable entry. It only exposes values, with captions
 * as raw maps and start and end times kept as strings rather than parsed times.
 */
package app.model;

import java.util.List;
import java.util.Map;

/**
 * Something the player can show: a video or a programme of a linear channel. Times and duration are
 * in seconds.
 */
public interface Media {
    boolean isLive();

    String getUrl();

    String getTitle();

    boolean is360();

    boolean hasTag(String tag);

    boolean isTrailer();

    List<Map<String, Object>> getCaptions();

    double getDuration();

    String getStartTime();

    String getEndTime();
}

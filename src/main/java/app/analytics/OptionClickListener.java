/*
 * Exposes EventTracker's intervals, sentKeys and buildVideoParams under other names. The two
 * fields take the values left after the EventTracker constructor runs, and do not follow any later
 * reassignment of the inherited fields.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import app.model.Video;
import app.ui.helpers.FavoriteHelper;

import java.util.Map;
import java.util.Set;

/**
 * Watch-time milestones for the attribution trackers: the minute thresholds, the milestones
 * already sent, the event parameters for a video, and whether the first video start was sent.
 */
public class OptionClickListener extends EventTracker {
    /** Minute thresholds, highest first. */
    public int[] thresholds = intervals;
    /** Milestones already sent ("MinutesWatched0005", ...). */
    public Set<String> minutesSet = sentKeys;

    public OptionClickListener(Context context) {
        super(context);
    }

    public boolean hasFirstVideo() {
        // The first start counts as sent only when the first_video_start preference holds a
        // non-empty string; a missing key reads as null and gives false.
        return !TextUtils.isEmpty(FavoriteHelper.getPreferences().getString("first_video_start", null));
    }

    public Map<String, Object> buildEventMap(Video video) {
        return buildVideoParams(video);
    }
}

// Adapter: the Cast SDK's MediaStatus under the relocated name; extends com.google.android.gms.cast.MediaStatus, mapping the relocated queue item and parcel types to the real ones.
package gms.cast.session;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class MediaStatus extends com.google.android.gms.cast.MediaStatus {

    public MediaStatus(MediaInfo mediaInfo, long streamPosition, int playerState, double playbackRate, int idleReason,
            int currentItemId, long liveSeekableStart, long liveSeekableEnd, double volume, boolean muted,
            long[] activeTrackIds, int queueRepeatMode, int currentItemIndex, String customData, int loadingItemId,
            ArrayList<QueueItem> queueItems, boolean autoplay, MediaQueueData queueData, MediaStatusExtras extras,
            QueueInfo queueInfo, MediaCommands commands) {
        super(mediaInfo, streamPosition, playerState, playbackRate, idleReason, currentItemId, liveSeekableStart,
                liveSeekableEnd, volume, muted, activeTrackIds, queueRepeatMode, currentItemIndex, customData,
                loadingItemId, queueItems == null ? null : new ArrayList<MediaQueueItem>(queueItems), autoplay,
                queueData == null ? null : queueData.value, extras == null ? null : extras.value,
                queueInfo == null ? null : queueInfo.value, commands == null ? null : commands.value);
    }

    /** Merges a MEDIA_STATUS entry into this status; returns the bit mask of what changed. */
    public int updateFrom(JSONObject status, int flags) throws JSONException {
        return zza(status, flags);
    }
}

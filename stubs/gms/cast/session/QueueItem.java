// Adapter: the Cast SDK's MediaQueueItem under the relocated name; extends com.google.android.gms.cast.MediaQueueItem and exposes the values the relocated code reads as fields.
package gms.cast.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;

import org.json.JSONException;
import org.json.JSONObject;

public class QueueItem extends MediaQueueItem {
    public static final Parcelable.Creator<QueueItem> CREATOR = new Parcelable.Creator<QueueItem>() {
        @Override
        public QueueItem createFromParcel(Parcel parcel) {
            try {
                return new QueueItem(MediaQueueItem.CREATOR.createFromParcel(parcel).toJson());
            } catch (JSONException e) {
                throw new IllegalArgumentException("Unreadable queue item", e);
            }
        }

        @Override
        public QueueItem[] newArray(int size) {
            return new QueueItem[size];
        }
    };

    public final MediaInfo media;
    public final double startTime;
    public final double playbackDuration;
    public final double preloadTime;

    public QueueItem(JSONObject json) throws JSONException {
        super(json);
        this.media = getMedia();
        this.startTime = getStartTime();
        this.playbackDuration = getPlaybackDuration();
        this.preloadTime = getPreloadTime();
    }
}

// Stand-in for the relocated Cast media session state (Cast internals not rebuilt): the receiver's last media status, the request trackers and the listeners of one media channel.
package gms.cast.session.internal;

import com.google.android.gms.cast.MediaInfo;

import gms.cast.session.ChannelRelay;
import gms.cast.session.MediaStatus;
import gms.cast.session.SessionCallbackHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CastSessionState {
    public static final String TAG = "CastSessionState";

    public final CastLogger logger;
    public final List<SessionListener> listeners = new ArrayList<>();
    public SessionCallbackHolder callbackHolder;
    public ChannelRelay channel;
    public MediaStatus mediaStatus;
    public long statusTimestamp;

    public final RequestTracker loadRequests = new RequestTracker();
    public final RequestTracker mediaRequests = new RequestTracker();
    public final RequestTracker queueRequests = new RequestTracker();
    public final RequestTracker queueChangeRequests = new RequestTracker();
    public final RequestTracker itemIdsRequests = new RequestTracker();
    public final RequestTracker queueItemsRequests = new RequestTracker();
    public final RequestTracker sessionStateRequests = new RequestTracker();

    /** @param name suffix of the log tag, or null */
    public CastSessionState(String name) {
        this.logger = new CastLogger(name == null ? TAG : TAG + "-" + name);
    }

    /** Forgets the media status and every outstanding request. */
    public void clear() {
        mediaStatus = null;
        statusTimestamp = 0L;
        loadRequests.clear();
        mediaRequests.clear();
        queueRequests.clear();
        queueChangeRequests.clear();
        itemIdsRequests.clear();
        queueItemsRequests.clear();
        sessionStateRequests.clear();
    }

    public MediaInfo getMediaInfo() {
        return mediaStatus == null ? null : mediaStatus.getMediaInfo();
    }

    /** The custom data a receiver sent with an error, or null. */
    public JSONObject parseError(JSONObject message) {
        return message.optJSONObject("customData");
    }

    public void notifyStatusChanged() {
        if (callbackHolder != null && callbackHolder.owner.statusListener != null) {
            callbackHolder.owner.statusListener.onStatusUpdated();
        }
    }

    /** Throws when the message is not of the expected type. */
    public void validateMessage(JSONObject message, String type) throws JSONException {
        String actual = message.getString("type");
        if (!type.equals(actual)) {
            throw new JSONException("Expected a " + type + " message, got " + actual);
        }
    }

    public int[] toIntArray(JSONArray array) throws JSONException {
        if (array == null) {
            return null;
        }
        int[] values = new int[array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.getInt(i);
        }
        return values;
    }
}

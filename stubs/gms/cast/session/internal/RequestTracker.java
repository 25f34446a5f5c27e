// Stand-in for the relocated Cast request tracker (Cast internals not rebuilt): one outstanding request id and who hears its answer.
package gms.cast.session.internal;

import org.json.JSONObject;

public class RequestTracker {
    private long requestId;
    private SessionListener listener;
    private boolean active;

    public synchronized void track(long requestId, SessionListener listener) {
        this.requestId = requestId;
        this.listener = listener;
        this.active = true;
    }

    public synchronized boolean isActive() {
        return active;
    }

    public synchronized boolean matches(long requestId) {
        return active && this.requestId == requestId;
    }

    /** Ends the tracked request when the id is its own, and tells its listener. */
    public void complete(long requestId, int statusCode, JSONObject customData) {
        SessionListener toTell;
        synchronized (this) {
            if (!matches(requestId)) {
                return;
            }
            toTell = listener;
            clear();
        }
        if (toTell != null) {
            toTell.notifyResult(requestId, statusCode, customData);
        }
    }

    public synchronized void clear() {
        active = false;
        listener = null;
    }
}

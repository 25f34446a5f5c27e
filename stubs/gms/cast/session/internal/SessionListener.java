// Stand-in for the relocated Cast session listener (Cast internals not rebuilt): hears how requests of a media session end.
package gms.cast.session.internal;

import org.json.JSONObject;

public interface SessionListener {
    void notifyResult(long requestId, int statusCode, JSONObject customData);

    void notifyFailure(int statusCode, JSONObject customData);
}

/*
 * Stores the duration reported by a media control query into the given session's duration field;
 * errors are ignored, so the previous value is kept.
 */
package app.cast;

import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;

public class DurationHandler implements MediaControl.DurationListener {

    public final RadioCastSession session;

    public DurationHandler(RadioCastSession session) {
        this.session = session;
    }

    @Override
    public void onSuccess(Object object) {
        session.duration = (long) object;
    }

    @Override public void onError(ServiceCommandError error) {}
}

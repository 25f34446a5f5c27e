/*
 * Completes the close of a RadioCastSession's launch session. On success it clears the session's
 * launch session and playback callback, then runs the optional follow-up. On error it only logs,
 * leaving both fields set and the follow-up unrun.
 */
package app.cast;

import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import timber.log.Timber;

public class SessionCloseListener implements ResponseListener<Object> {

    public final RadioCastSession session;
    public final Runnable onClosed;

    public SessionCloseListener(RadioCastSession session, Runnable onClosed){
        this.session = session;
        this.onClosed = onClosed;
    }

    @Override public void onSuccess(Object object) {
        session.launchSession = null;
        session.listener = null;
        if(onClosed != null){
            onClosed.run();
        }
    }

    @Override
    public void onError(ServiceCommandError error) {
        Timber.e(error, "Close session error ");
    }
}

/*
 * On each run, asks the session's media control for the playback position, with the answer going
 * to positionListener. It does this only when a launch session and a media control exist and
 * castHelper reports MediaControl.Position; otherwise it does nothing.
 */
package app.cast;

import com.connectsdk.service.capability.MediaControl;

public final class PositionPoller implements Runnable {
    public final StreamSession target;

    public PositionPoller(StreamSession target) {
        this.target = target;
    }

    @Override
    public final void run() {
        StreamSession streamSession = target;
        if (streamSession.launchSession != null && streamSession.mediaControl != null) {
            if (streamSession.castHelper.hasCapability(MediaControl.Position)) {
                streamSession.mediaControl.getPosition(streamSession.positionListener);
            }
        }
    }
}

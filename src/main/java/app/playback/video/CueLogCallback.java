/*
 * Logs the outcome of a cue log request sent through AdTracker. A failure writes its message at
 * error level and a success writes a fixed line at info level. Status codes and response bodies
 * are not logged.
 */
package app.playback.video;

import app.core.playback.video.PlaybackController;
import app.api.request.AdTracker;

import timber.log.Timber;

public class CueLogCallback implements AdTracker.Callback {

    public CueLogCallback(PlaybackController playbackController) {
    }

    @Override // app.api.request.AdTracker.Callback
    public void onFailure(int code, String message, String body) {
        Object[] args = {message};
        Timber.e("Cue Log sent failure %s", args);
    }

    @Override // app.api.request.AdTracker.Callback
    public void onSuccess(int code, String body) {
        Object[] args = new Object[0];
        Timber.i("Cue Log sent successful", args);
    }
}

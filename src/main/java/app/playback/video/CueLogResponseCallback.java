/*
 * ProfileCallback that writes the response data to the Timber debug log and keeps the
 * PlaybackController it was built with.
 */
package app.playback.video;

import app.core.playback.video.PlaybackController;
import com.prinorix.network.exception.DataRequestException;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import timber.log.Timber;

/**
 * Only logs the cue response. A data error is printed and nothing else happens.
 */
public final class CueLogResponseCallback implements ProfileCallback {

    public final PlaybackController controller;

    public CueLogResponseCallback(PlaybackController playbackController) {
        this.controller = playbackController;
    }

    @Override
    public final void onResponse(ApiResponse response) {

        try {
            // getData throws the checked DataRequestException, hence the try block; the exception
            // never escapes onResponse.
            Timber.d("Cue Log sent: %s", response.getData());
        } catch (DataRequestException e) {
            e.printStackTrace();
        }
    }
}

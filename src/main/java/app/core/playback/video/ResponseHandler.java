/*
 * An adapter that owns one ContentResponseHandler, built once in the constructor for the given
 * controller. It forwards each DataResponse to it unchanged, so both callback types share one code
 * path.
 */
package app.core.playback.video;

import app.api.request.DataCallback;
import app.api.request.DataResponse;
import app.playback.video.ContentResponseHandler;

/**
 * Receives the video segments page and hands it to ContentResponseHandler, which stores it in the
 * playlist holder and tells the controller.
 */
public final class ResponseHandler implements DataCallback {

    public final ContentResponseHandler handler;

    public ResponseHandler(PlaybackController controller) {
        this.handler = new ContentResponseHandler(controller);
    }

    @Override
    public final void onResponse(DataResponse response) {
        handler.onResponse(response);
    }
}

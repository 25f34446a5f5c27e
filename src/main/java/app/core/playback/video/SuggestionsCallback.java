/*
 * Builds one SuggestionResponseHandler around the given UpNextTimer at construction and forwards
 * every ApiResponse to it. The class only adapts SuggestionResponseHandler to the ProfileCallback
 * interface.
 */
package app.core.playback.video;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.playback.video.SuggestionResponseHandler;
import app.playback.video.UpNextTimer;

/**
 * Receives the suggestions response and passes it to the up-next timer through
 * SuggestionResponseHandler.
 */
public final class SuggestionsCallback implements ProfileCallback {

    public final SuggestionResponseHandler handler;

    public SuggestionsCallback(UpNextTimer timer) {
        this.handler = new SuggestionResponseHandler(timer);
    }

    @Override
    public final void onResponse(ApiResponse response) {
        handler.onResponse(response);
    }
}

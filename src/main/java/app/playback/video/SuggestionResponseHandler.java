/*
 * Passes the ContentResponse of a suggestions reply to UpNextTimer.handleSuggestions. On a
 * DataRequestException the error is only logged at debug level and handleSuggestions is not
 * called, so no countdown starts.
 */
package app.playback.video;

import com.prinorix.network.exception.DataRequestException;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.cache.ContentResponse;
import timber.log.Timber;

public final class SuggestionResponseHandler implements ProfileCallback {

    public final UpNextTimer timer;

    public SuggestionResponseHandler(UpNextTimer upNextTimer) {
        this.timer = upNextTimer;
    }

    @Override
    public final void onResponse(ApiResponse response) {

        try {
            timer.handleSuggestions((ContentResponse) response.getData());
        } catch (DataRequestException e) {
            Timber.d(e);
        }
    }
}

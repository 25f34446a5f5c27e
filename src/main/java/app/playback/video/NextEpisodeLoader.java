/*
 * Handles the reply for a VideoHelper session's next episode: the first object of the paged
 * response goes to a ContentChangeConsumer, which pauses playback and switches to it. A failed
 * request clears switchInProgress and, when a player view exists, sets the session as that view's
 * timeline listener.
 */
package app.playback.video;

import com.prinorix.network.exception.DataRequestException;
import com.prinorix.video.PlayerView;

import app.api.request.DataCallback;
import app.api.request.DataResponse;
import app.cache.PagedResponse;
import timber.log.Timber;

public final class NextEpisodeLoader implements DataCallback {

    public final VideoHelper session;

    public NextEpisodeLoader(VideoHelper videoHelper) {
        this.session = videoHelper;
    }

    @Override
    public final void onResponse(DataResponse response) {

        Timber.d("onNextContentLoaded");
        try {
            h.a.t firstObject = ((PagedResponse) response.getData()).getFirstObject();
            ContentChangeConsumer consumer = new ContentChangeConsumer(this.session);
            Object value = firstObject.a;
            if (value != null) {
                consumer.accept(value);
            } else {
                // A reply with no first object leaves switchInProgress as it was, unlike the
                // failure path.
                Timber.w("couldn't obtain next episode to watch");
            }
        } catch (DataRequestException e) {
            Timber.e(e, "Failed to load next episode");
            this.session.switchInProgress = false;
            PlayerView playerView = this.session.playerView;
            if (playerView != null) {
                playerView.setPlayerTimelineListener(this.session);
            }
        }
    }
}

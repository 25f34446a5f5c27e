/*
 * Receives a paged list of videos for a RemoteFragment. Only when the fragment already holds an
 * episode and the list is not empty does it make the first video the episode, under the same
 * parentId, and log a playing-video analytics event. Failures to read the data are logged and
 * leave the fragment unchanged.
 */
package app.player.ui;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;
import com.starmedia.lava.R;

import app.analytics.FlurryTracker;
import app.api.request.DataCallback;
import app.api.request.DataResponse;
import app.cache.PagedResponse;
import app.model.Video;

import java.util.List;

import timber.log.Timber;

public final class PlayingVideoCallback implements DataCallback {
    public final RemoteFragment owner;

    public PlayingVideoCallback(RemoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(DataResponse object) {
        RemoteFragment owner = this.owner;
        try {
            List<Video> objects = ((PagedResponse) object.getData()).getObjects();
            if (owner.episode != null && !objects.isEmpty()) {
                owner.setEpisode(objects.get(0), owner.parentId);
                ((FlurryTracker) App.instance.component.getAnalytics()).logEvent(R.string.event_playing_video);
            }
        } catch (DataRequestException e) {
            Timber.d(e);
        }
    }
}

/*
 * Handles the reply to a playlist delete request. An empty result removes the local playlist by
 * the video's parent id; otherwise the local playlist is updated with the returned one. The
 * fragment is then closed.
 */
package app.assets.detail.options;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.api.request.WeakClickListener;

import timber.log.Timber;

public final class PlaylistRemoveCallback implements ProfileCallback {
    public final VideoInfoFragment fragment;

    public PlaylistRemoveCallback(VideoInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onResponse(ApiResponse response) {
        try {
            // getResult can throw DataRequestException. In that case the catch below only logs it,
            // and the fragment stays open.
            WeakClickListener playlistResponse = (WeakClickListener) response.getResult();
            if (playlistResponse.isEmpty()) {
                App.instance.component.userContentManager.deletePlaylist(fragment.video.getParentId());
            } else {
                App.instance.component.userContentManager.updatePlaylist(playlistResponse.getPlaylist());
            }
            fragment.close();
        } catch (DataRequestException e) {
            Timber.d(e);
        }
    }
}

/*
 * Handles the reply to a create-playlist request: the returned playlist is stored in the user
 * library and a PLAYLIST_CREATED event is posted on the default EventBus so subscribers can react;
 * on failure the error is logged and toasted.
 */
package app.playlist;

import android.widget.Toast;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.cache.PlaylistResponse;
import app.config.UiHelper;
import app.event.PlaylistEvent;
import app.model.Playlist;

import com.prinorix.app.App;
import com.prinorix.network.exception.DataRequestException;

import timber.log.Timber;
import org.greenrobot.eventbus.EventBus;

public final class AddPlaylistCallback implements ProfileCallback {
    public final AddToPlaylistFragment fragment;

    public AddPlaylistCallback(AddToPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        AddToPlaylistFragment fragment = this.fragment;
        try {
            final Playlist playlist = ((PlaylistResponse) response.getResult()).getPlaylist();
            if(playlist != null) {
                // The widescreen thumbnail, when present, replaces the regular one before the
                // playlist is stored.
                if (playlist.getWidescreenThumbnailUrl() != null) {
                    playlist.setThumbnailUrl(playlist.getWidescreenThumbnailUrl());
                }
                App.instance.component.userLibrary.addPlaylist(playlist);
            }
            // Posted even when the reply carries no playlist, as long as getResult did not throw.
            EventBus.getDefault().post(new PlaylistEvent(PlaylistEvent.EventType.PLAYLIST_CREATED));
        } catch (DataRequestException e) {
            Timber.d(e);
            UiHelper.showToast(fragment.getContext(), e.getMessage(), Toast.LENGTH_SHORT);
        }
    }
}

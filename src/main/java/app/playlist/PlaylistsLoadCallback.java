/*
 * Fills the playlist list from a "playlists" reply: the adapter's items are replaced by the
 * reply's objects, the view is refreshed and the fragment is told that loading finished. Request
 * errors are only logged, leaving the current list as it was.
 */
package app.playlist;

import com.prinorix.network.exception.DataRequestException;

import app.api.request.DataCallback;
import app.api.request.DataResponse;
import app.cache.PagedResponse;

import java.util.List;

import timber.log.Timber;

public final class PlaylistsLoadCallback implements DataCallback {
    public final PlaylistListFragment fragment;

    public PlaylistsLoadCallback(PlaylistListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(DataResponse response) {
        PlaylistListFragment fragment = this.fragment;
        try {
            List items = ((PagedResponse) response.getData()).getObjects();
            // Clearing first makes every reply replace the list rather than append to it.
            fragment.adapter.items.clear();
            fragment.adapter.items.addAll(items);
            // tell the list that its items changed
            fragment.adapter.notifyDataSetChanged();
            fragment.onDataLoaded();
        } catch (DataRequestException e) {
            Timber.d(e);
        }
    }
}

/*
 * Adapter listener that carries the owning PlaylistListFragment to PlaylistItemClickListener,
 * which casts to this type.
 */
package app.playlist;

import app.playlist.PlaylistAdapter.AdapterListener;

public final class PlaylistListListener implements AdapterListener {
    public final PlaylistListFragment fragment;

    public PlaylistListListener(PlaylistListFragment fragment) {
        this.fragment = fragment;
    }
}

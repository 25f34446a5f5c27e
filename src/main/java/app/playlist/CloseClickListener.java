/*
 * Click listener that closes the given AddToPlaylistFragment; it is attached to that fragment's
 * root view.
 */
package app.playlist;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final AddToPlaylistFragment fragment;

    public CloseClickListener(AddToPlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.close();
    }
}

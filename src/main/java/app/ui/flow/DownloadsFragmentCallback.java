/*
 * Listener object that keeps a reference to the downloads fragment, for the adapter to pass to its
 * rows.
 */
package app.ui.flow;

import app.ui.browse.DownloadsAdapter;

/**
 * The downloads list's listener: the adapter hands it to every row, and the row clicks (open,
 * remove, retry) reach the downloads screen through it, so the list can be reloaded after a
 * change.
 */
public final class DownloadsFragmentCallback implements DownloadsAdapter.DownloadListener {
    public final DownloadsFragment fragment;

    public DownloadsFragmentCallback(DownloadsFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Handles a click on a download row by asking the app's download manager to remove the stored
 * episode, reporting through a DownloadsUpdateListener that wraps only the row's callbacks, not
 * the episode.
 */
package app.ui.browse;

import android.view.View;

import com.prinorix.app.App;
import com.prinorix.storage.StoredContent;

import app.model.Video;
import app.ui.flow.DownloadsFragmentCallback;
import app.ui.flow.DownloadsUpdateListener;

public final class DownloadRemoveWithCallbackClickListener implements View.OnClickListener {
    public final DownloadsAdapter.DownloadViewHolder holder;
    public final StoredContent content;

    public DownloadRemoveWithCallbackClickListener(DownloadsAdapter.DownloadViewHolder holder, StoredContent storedContent) {
        this.holder = holder;
        this.content = storedContent;
    }

    @Override
    public final void onClick(View view) {
        DownloadsAdapter.DownloadViewHolder downloadViewHolder = this.holder;
        StoredContent storedContent = this.content;
        // The listener is taken from the holder when the click happens; without one the removal is
        // skipped, and with one it must be a DownloadsFragmentCallback or the cast fails.
        DownloadsAdapter.DownloadListener downloadListener = downloadViewHolder.listener;
        if (downloadListener != null) {
            Video episode = storedContent.getEpisode();
            DownloadsFragmentCallback callbacks = (DownloadsFragmentCallback) downloadListener;
            App.instance.component.downloadManager.removeDownload(episode, new DownloadsUpdateListener(callbacks));
        }
    }
}

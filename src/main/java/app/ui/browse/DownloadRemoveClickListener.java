/*
 * Handles a click on a download row by asking the app's download manager to remove the stored
 * episode, with an EpisodeDownloadListener built from the row's listener and that episode
 * receiving the outcome.
 */
package app.ui.browse;

import android.view.View;

import com.prinorix.app.App;
import com.prinorix.storage.StoredContent;

import app.model.Video;
import app.ui.flow.DownloadsFragmentCallback;
import app.ui.flow.EpisodeDownloadListener;

public final class DownloadRemoveClickListener implements View.OnClickListener {
    public final DownloadsAdapter.DownloadViewHolder holder;
    public final StoredContent content;

    public DownloadRemoveClickListener(DownloadsAdapter.DownloadViewHolder holder, StoredContent storedContent) {
        this.holder = holder;
        this.content = storedContent;
    }

    @Override
    public final void onClick(View view) {
        DownloadsAdapter.DownloadViewHolder downloadViewHolder = this.holder;
        StoredContent storedContent = this.content;
        // The listener is read from the holder at click time, so a row without one does nothing;
        // when it is present, it must implement DownloadsFragmentCallback for the cast to hold.
        DownloadsAdapter.DownloadListener downloadListener = downloadViewHolder.listener;
        if (downloadListener != null) {
            Video episode = storedContent.getEpisode();
            DownloadsFragmentCallback callbacks = (DownloadsFragmentCallback) downloadListener;
            App.instance.component.downloadManager.removeDownload(episode, new EpisodeDownloadListener(callbacks, episode));
        }
    }
}

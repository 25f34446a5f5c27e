/*
 * Handles a click on a download row by opening the stored episode through Router.
 */
package app.ui.browse;

import android.view.View;

import com.prinorix.storage.StoredContent;

import app.deeplink.Router;
import app.model.Video;
import app.ui.flow.DownloadsFragmentCallback;

public final class EpisodeClickListener implements View.OnClickListener {
    public final DownloadsAdapter.DownloadViewHolder holder;
    public final StoredContent content;

    public EpisodeClickListener(DownloadsAdapter.DownloadViewHolder holder, StoredContent storedContent) {
        this.holder = holder;
        this.content = storedContent;
    }

    @Override
    public final void onClick(View view) {
        DownloadsAdapter.DownloadViewHolder downloadViewHolder = this.holder;
        StoredContent storedContent = this.content;
        // Navigation happens only while the holder has a listener. That listener is still cast to
        // DownloadsFragmentCallback, so a listener of another type makes the click throw.
        DownloadsAdapter.DownloadListener downloadListener = downloadViewHolder.listener;
        if (downloadListener != null) {
            Video episode = storedContent.getEpisode();
            DownloadsFragmentCallback callbacks = (DownloadsFragmentCallback) downloadListener;
            Router.openEpisode(episode);
        }
    }
}

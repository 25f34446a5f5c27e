/*
 * Opens the episode behind a stored download through Router when its row is clicked.
 */
package app.ui.browse;

import android.view.View;

import com.prinorix.storage.StoredContent;

import app.deeplink.Router;
import app.model.Video;
import app.ui.flow.DownloadsFragmentCallback;

public final class EpisodeOpenClickListener implements View.OnClickListener {
    public final DownloadsAdapter.DownloadViewHolder holder;
    public final StoredContent content;

    public EpisodeOpenClickListener(DownloadsAdapter.DownloadViewHolder holder, StoredContent storedContent) {
        this.holder = holder;
        this.content = storedContent;
    }

    @Override
    public final void onClick(View view) {
        DownloadsAdapter.DownloadViewHolder downloadViewHolder = this.holder;
        StoredContent storedContent = this.content;
        // The holder's listener is read on each click: a null listener blocks opening, and a
        // non-null one must be a DownloadsFragmentCallback or the cast throws.
        DownloadsAdapter.DownloadListener downloadListener = downloadViewHolder.listener;
        if (downloadListener != null) {
            Video episode = storedContent.getEpisode();
            DownloadsFragmentCallback callbacks = (DownloadsFragmentCallback) downloadListener;
            Router.openEpisode(episode);
        }
    }
}

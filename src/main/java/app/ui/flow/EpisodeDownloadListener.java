/*
 * On each downloads update, starts the download of the captured episode through the app component,
 * then reloads the owner fragment's downloads.
 */
package app.ui.flow;

import com.prinorix.app.App;
import com.prinorix.storage.DownloadsListener;

import app.model.Video;

public final class EpisodeDownloadListener implements DownloadsListener {
    public final DownloadsFragmentCallback owner;
    public final Video episode;

    public EpisodeDownloadListener(DownloadsFragmentCallback owner, Video episode) {
        this.owner = owner;
        this.episode = episode;
    }

    @Override
    public void onDownloadsUpdated() {
        // Runs on every notification, not only the first, so the start call is repeated for each
        // update received.
        App.instance.component.downloads.startEpisodeDownload(episode);
        owner.fragment.reloadDownloads();
    }
}

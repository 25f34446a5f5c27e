/*
 * Reloads the owner fragment's downloads each time a downloads update is reported.
 */
package app.ui.flow;

import com.prinorix.storage.DownloadsListener;

public final class DownloadsUpdateListener implements DownloadsListener {
    public final DownloadsFragmentCallback owner;

    public DownloadsUpdateListener(DownloadsFragmentCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDownloadsUpdated() {
        // owner.fragment must be set before updates arrive, or this call throws
        // NullPointerException.
        owner.fragment.reloadDownloads();
    }
}

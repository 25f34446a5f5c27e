/*
 * Downloads listener with an empty update callback; DownloadCheckListener passes it when an
 * unchecked toggle removes a download.
 */
package app.ui.gesture;

import com.prinorix.storage.DownloadsListener;

public final class SilentDownloadsListener implements DownloadsListener {
    public static final SilentDownloadsListener INSTANCE = new SilentDownloadsListener();

    @Override
    public final void onDownloadsUpdated() {
    }
}

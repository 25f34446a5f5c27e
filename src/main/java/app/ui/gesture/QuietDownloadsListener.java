/*
 * Downloads listener that ignores update notifications; DownloadConsumer passes it when removing a
 * picked item.
 */
package app.ui.gesture;

import com.prinorix.storage.DownloadsListener;

public final class QuietDownloadsListener implements DownloadsListener {
    public static final QuietDownloadsListener INSTANCE = new QuietDownloadsListener();

    @Override
    public final void onDownloadsUpdated() {
    }
}

/*
 * RxJava consumer that removes the download with each received id from Android's DownloadManager.
 * The Long is unboxed, so a null id throws.
 */
package f.f.storage;

import android.app.DownloadManager;

import io.reactivex.functions.Consumer;

public final class DownloadRemover implements Consumer<Long> {
    public final DownloadManager downloadManager;

    public DownloadRemover(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public void accept(Long downloadId) {
        downloadManager.remove(downloadId);
    }
}

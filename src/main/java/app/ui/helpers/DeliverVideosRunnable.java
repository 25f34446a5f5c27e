/*
 * Hands a finished media list to its callback when run, so a producer can post the delivery onto
 * another thread's queue. The callback must be a MediaLoadCallback, or the cast in run throws.
 */
package app.ui.helpers;

import app.columns.MediaLoadCallback;

import java.util.List;

public final class DeliverVideosRunnable implements Runnable {
    public final VideoProvider.VideoListCallback callback;
    public final List list;

    public DeliverVideosRunnable(VideoProvider.VideoListCallback callback, List list) {
        this.callback = callback;
        this.list = list;
    }

    @Override
    public final void run() {
        ((MediaLoadCallback) callback).onMediaLoaded(list);
    }
}

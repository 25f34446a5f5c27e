/*
 * Executor task that runs a VideoQueryRunnable on the current thread with the provider, context
 * and callback it was built with.
 */
package app.ui.helpers;

import android.content.Context;

/**
 * Task for the provider's executor that lists the device's videos (see VideoQueryRunnable) and
 * delivers them to the callback on the main thread.
 */
public final class LoadVideosTask implements Runnable {
    public final VideoProvider provider;
    public final Context context;
    public final VideoProvider.VideoListCallback callback;

    public LoadVideosTask(VideoProvider provider, Context context, VideoProvider.VideoListCallback callback) {
        this.provider = provider;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // run is called directly, not posted, so the query happens on the thread running this
        // task.
        new VideoQueryRunnable(provider, context, callback).run();
    }
}

/*
 * Runnable for a background thread that asks the provider for a video's thumbnail path. If none
 * exists, it asks the media store to generate one and looks again. The resulting path, which may
 * still be empty, is posted to the callback through the provider's handler, so the callback runs
 * on that handler's thread.
 */
package app.media.util;

import android.content.Context;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.ui.helpers.VideoProvider;

/**
 * Finds the thumbnail (a frame) of a stored video off the main thread, letting the system make
 * one when it has none yet, and posts its path on the provider's handler.
 */
public final class VideoFrameRunnable implements Runnable {
    public final VideoProvider provider;
    public final Context context;
    public final long id;
    public final VideoProvider.ThumbnailCallback callback;

    public VideoFrameRunnable(VideoProvider provider, Context context, long id, VideoProvider.ThumbnailCallback callback) {
        this.provider = provider;
        this.context = context;
        this.id = id;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String path = provider.getVideoThumbnailPath(context, id);
        if (TextUtils.isEmpty(path)) {
            // Kind 1 is MINI_KIND; the call makes the thumbnail and stores it.
            MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), id, 1, null);
            path = provider.getVideoThumbnailPath(context, id);
        }
        // With no callback, the lookup and generation still happen but nothing is posted.
        if (callback != null) {
            // A final copy is needed because path is reassigned above, and the lambda can capture
            // only an effectively final variable.
            final String result = path;
            provider.handler.post(() -> callback.onThumbnailReady(result));
        }
    }
}

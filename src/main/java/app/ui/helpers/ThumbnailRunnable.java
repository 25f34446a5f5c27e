/*
 * Looks up the stored thumbnail path for a media id through the provider. When none is found, it
 * asks the media store to build one and looks again. The result, which may still be empty, is
 * posted to the callback on the provider's handler; with no callback, nothing is posted.
 */
package app.ui.helpers;

import android.content.Context;
import android.provider.MediaStore;
import android.text.TextUtils;

public final class ThumbnailRunnable implements Runnable {
    public final VideoProvider provider;
    public final Context context;
    public final long id;
    public final VideoProvider.ThumbnailCallback callback;

    public ThumbnailRunnable(VideoProvider videoProvider, Context context, long id, VideoProvider.ThumbnailCallback thumbnailCallback) {
        this.provider = videoProvider;
        this.context = context;
        this.id = id;
        this.callback = thumbnailCallback;
    }

    @Override
    public final void run() {
        String path = this.provider.getThumbnailPath(context, id);
        if (TextUtils.isEmpty(path)) {
            // Let the system generate the thumbnail, then look its path up again
            MediaStore.Images.Thumbnails.getThumbnail(this.context.getContentResolver(), id, 1, null);
            path = provider.getThumbnailPath(context, id);

        }
        if (callback != null) {
            String result = path;
            // The path is copied into an effectively final local so the lambda can capture it.
            provider.handler.post(() -> callback.onThumbnailReady(result));
        }
    }


}

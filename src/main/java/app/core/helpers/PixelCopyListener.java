/*
 * Connects a PixelCopy request to an ImageViewBitmapConsumer: the bitmap given at construction is
 * the one PixelCopy fills, and the result code decides whether it is passed on.
 */
package app.core.helpers;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import app.ui.helpers.ImageViewBitmapConsumer;
import timber.log.Timber;

/**
 * Hands the bitmap a screen copy was made into to the consumer once the copy succeeded; a failed
 * copy is logged and dropped.
 */
public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {

    public final ImageViewBitmapConsumer consumer;
    public final Bitmap bitmap;

    public PixelCopyListener(ImageViewBitmapConsumer consumer, Bitmap bitmap) {
        this.consumer = consumer;
        this.bitmap = bitmap;
    }

    @Override
    public void onPixelCopyFinished(int copyResult) {
        // Any code other than SUCCESS leaves the bitmap unused and logs only the code.
        if (copyResult == PixelCopy.SUCCESS) {
            consumer.accept(bitmap);
        } else {
            Timber.e("Screen copy failed: %s", copyResult);
        }
    }
}

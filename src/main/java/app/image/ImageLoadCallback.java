/*
 * Receives a load's outcome: the loaded bitmap, or the error.
 */
package app.image;

import android.graphics.Bitmap;

public interface ImageLoadCallback {
    
    void onBitmapLoaded(Bitmap bitmap);
    
    void onError(Throwable error);
    
}

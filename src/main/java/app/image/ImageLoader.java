/*
 * Declares the image operations a loader offers, each of which shows an image in an ImageView or
 * hands a bitmap to an ImageLoadCallback. It adds default aliases that pass their arguments
 * unchanged to one of those operations, so an implementor writes only the abstract methods. In
 * GlideImageLoader every load does nothing until init has run.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Entry interface for remote image loader.
 * Implemented by GlideImageLoader.
 */
public interface ImageLoader {
    
    void init(Context context);
    
    void loadPlain(String url, ImageView into);
    
    void loadRounded(String url, ImageView into, int pixels);
    
    void loadResized(String url, ImageView into, int width, int height);
    
    void loadBitmap(Bitmap bitmap, ImageView into);
    
    void loadWithCallback(String url, ImageView into, int placeholder, ImageLoadCallback callback);
    
    void loadResource(int id, ImageView into);
    
    void loadResourceDirect(int id, ImageView into);
    
    void loadRotated(String url, int angle, ImageView into);
    
    void loadBlurred(String url, ImageView into, int radius);
    
    void loadPlaceholder(String url, ImageView into, int placeholder);
    
    void loadWithListener(String url, ImageView into, ImageLoadCallback callback);
    
    void loadBitmapAsync(String url, ImageLoadCallback callback);
    
    void stop();

    /**
     * Shows the bitmap blurred in the view.
     */
    void blur(Bitmap bitmap, ImageView into);


    // The names the callers use for the loads above.

    default void load(String url, ImageView into) {
        loadPlain(url, into);
    }

    /**
     * Here the int in third place is a placeholder; in load(url, angle, into) the int in second
     * place is a rotation angle instead.
     */
    default void load(String url, ImageView into, int placeholder) {
        loadPlaceholder(url, into, placeholder);
    }

    default void loadImage(String url, ImageView into) {
        loadPlain(url, into);
    }

    default void loadImage(String url, ImageView into, int placeholder) {
        loadPlaceholder(url, into, placeholder);
    }

    /**
     * With a callback this goes to loadWithListener, which adds no transformation; loadInto goes
     * to loadWithCallback, which does.
     */
    default void loadImage(String url, ImageView into, ImageLoadCallback callback) {
        loadWithListener(url, into, callback);
    }

    default void loadSized(String url, ImageView into, int width, int height) {
        loadResized(url, into, width, height);
    }

    default void showBitmap(Bitmap bitmap, ImageView into) {
        loadBitmap(bitmap, into);
    }

    /**
     * Same name as loadBitmap(Bitmap, ImageView) but a different operation: it loads from a URL
     * and hands the bitmap to the callback without a view.
     */
    default void loadBitmap(String url, ImageLoadCallback callback) {
        loadBitmapAsync(url, callback);
    }

    default void loadUrl(String url, ImageView into) {
        loadPlain(url, into);
    }

    /** A local or remote image shown turned by the angle (degrees), as loadRotated. */
    default void load(String url, int angle, ImageView into) {
        loadRotated(url, angle, into);
    }

    /**
     * In GlideImageLoader, loadResource applies the bordered transformation; call
     * loadResourceDirect to show the image as is.
     */
    default void loadDrawable(int id, ImageView into) {
        loadResource(id, into);
    }

    default void loadInto(String url, ImageView into, int placeholder, ImageLoadCallback callback) {
        loadWithCallback(url, into, placeholder, callback);
    }
}

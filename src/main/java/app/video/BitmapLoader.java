/*
 * Downloads and shrinks a cover image on a background thread, then reports the result on the main
 * thread.
 */
package app.video;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import timber.log.Timber;

/**
 * Loads the episode's cover picture off the main thread, scaled down to a mini cover, and hands
 * it to the listener on the main thread. A cover that cannot be loaded is handed on as null.
 */
public class BitmapLoader implements Runnable {

    /** Largest side of the mini cover, in pixels. */
    public static final int MINI_COVER_SIZE = 320;

    /**
     * One shared thread for all instances, so covers load one at a time in the order execute was
     * called.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public interface Listener {
        void onEpisodeMiniCoverLoaded(Bitmap bitmap);
    }

    public final String url;
    public final Listener listener;
    /**
     * The handler is bound to the main looper, so the listener always runs on the UI thread,
     * whichever thread ran the load.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BitmapLoader(String url, Listener listener) {
        this.url = url;
        this.listener = listener;
    }

    public void execute() {
        executor.execute(this);
    }

    @Override
    public void run() {
        final Bitmap bitmap = load();
        // The listener is called even when the bitmap is null, so it must handle a failed load.
        mainHandler.post(() -> listener.onEpisodeMiniCoverLoaded(bitmap));
    }

    public final Bitmap load() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both connecting and reading give up after 10 seconds, and the failure ends in the
            // catch block below.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            Bitmap full;
            try (InputStream stream = connection.getInputStream()) {
                // The whole image is decoded at full size before scaling. A stream that is not an
                // image decodes to null.
                full = BitmapFactory.decodeStream(stream);
            }
            if (full == null) {
                return null;
            }
            int largest = Math.max(full.getWidth(), full.getHeight());
            // Images already within the limit are returned unscaled.
            if (largest <= MINI_COVER_SIZE) {
                return full;
            }
            // Both sides are scaled by one ratio to keep the aspect. For example, 1280x720 gives a
            // ratio of 0.25 and a 320x180 cover.
            float ratio = (float) MINI_COVER_SIZE / largest;
            // Math.max keeps very thin images at least one pixel wide. For example, 4000x5 scales
            // to 320 by round(0.4) = 0, which becomes 1.
            return Bitmap.createScaledBitmap(full, Math.max(1, Math.round(full.getWidth() * ratio)),
                    Math.max(1, Math.round(full.getHeight() * ratio)), true);
        } catch (Exception e) {
            // Errors are logged with the URL and turned into null rather than propagated.
            Timber.e(e, "Mini cover not loaded: %s", url);
            return null;
        } finally {
            if (connection != null) {
                // The connection is released whether the load succeeded or failed.
                connection.disconnect();
            }
        }
    }
}

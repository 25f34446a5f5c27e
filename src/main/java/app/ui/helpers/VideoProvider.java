/*
 * Holds a single-thread executor for media store queries and a main-thread handler for their
 * results, along with the callback types those tasks use. The two thumbnail lookups query the
 * image or video thumbnail table by media id and return the DATA path of the first row through
 * readFirstPath.
 */
package app.ui.helpers;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads the device's photos and videos (MediaStore) off the main thread: the tasks run on the
 * executor and deliver their results on the handler of the main thread.
 */
public class VideoProvider {

    /**
     * Receives the path of a thumbnail file; null or empty when there is none.
     */
    public interface ThumbnailCallback {
        void onThumbnailReady(String path);
    }

    /**
     * Receives the media found on the device, newest first.
     */
    public interface VideoListCallback {
        void onMediaLoaded(List items);
    }

    /**
     * One thread, so queued tasks run one at a time in the order they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Results posted here reach their callbacks on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The file path of the stored mini thumbnail of the image with this media store id; null when
     * the store has none yet.
     */
    public String getThumbnailPath(Context context, long id) {
        String[] projection = {MediaStore.Images.Thumbnails.DATA};
        // The id goes in as a selection argument, not pasted into the where clause.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Thumbnails.IMAGE_ID + " = ?", new String[]{String.valueOf(id)}, null);
        return readFirstPath(cursor, MediaStore.Images.Thumbnails.DATA);
    }

    /**
     * The file path of the stored mini thumbnail of the video with this media store id; null when
     * the store has none yet.
     */
    public String getVideoThumbnailPath(Context context, long id) {
        String[] projection = {MediaStore.Video.Thumbnails.DATA};
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Video.Thumbnails.VIDEO_ID + " = ?", new String[]{String.valueOf(id)}, null);
        return readFirstPath(cursor, MediaStore.Video.Thumbnails.DATA);
    }

    /**
     * A null cursor or an empty result gives null. Only the first row is read, and the cursor is
     * closed in every case, including when getColumnIndexOrThrow throws for a missing column.
     */
    private static String readFirstPath(Cursor cursor, String column) {
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(column)) : null;
        } finally {
            cursor.close();
        }
    }
}

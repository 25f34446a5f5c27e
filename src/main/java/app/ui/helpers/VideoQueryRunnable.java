/*
 * Reads every video the media store lists on external storage into MediaItem objects, newest
 * modification first, and posts the list through the provider's handler inside a
 * DeliverVideosRunnable. The query runs on whatever thread calls run, and only the delivery moves
 * to the handler. A null cursor or no rows still delivers an empty list.
 */
package app.ui.helpers;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

import app.model.media.MediaItem;
import timber.log.Timber;

public final class VideoQueryRunnable implements Runnable {
    public final VideoProvider provider;

    public final Context context;
    public final VideoProvider.VideoListCallback callback;

    public VideoQueryRunnable(VideoProvider videoProvider, Context context, VideoProvider.VideoListCallback callback) {
        this.provider = videoProvider;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Timber.d("Thread: %s", new Object[]{Thread.currentThread().getName()});
        ArrayList<MediaItem> list = new ArrayList<>();
        // Four columns are read here; the image query also reads orientation.
        String[] projection = {"_data", "_id", "width", "height"};
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_modified DESC");
        // Without this check, a null query result would throw on moveToFirst.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    MediaItem item = new MediaItem(true);
                    item.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                    item.setPath(cursor.getString(cursor.getColumnIndexOrThrow("_data")));
                    item.setWidth(cursor.getInt(cursor.getColumnIndexOrThrow("width")));
                    item.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow("height")));
                    list.add(item);
                } while (cursor.moveToNext());
            }
            // The cursor is closed after the loop and before posting, so the delivery carries only
            // the built list.
            cursor.close();
        }
        // Results are delivered on the provider's handler
        provider.handler.post(new DeliverVideosRunnable(callback, list));
    }
}

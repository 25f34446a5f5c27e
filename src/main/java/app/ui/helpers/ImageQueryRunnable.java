/*
 * Reads every image the media store lists on external storage into MediaItem objects, newest
 * modification first, then posts the list through the provider's handler. The query and the cursor
 * walk happen on whatever thread calls run, and only the delivery moves to the handler. A null
 * cursor or a query with no rows still delivers an empty list.
 */
package app.ui.helpers;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

import app.model.media.MediaItem;
import timber.log.Timber;

public final class ImageQueryRunnable implements Runnable {
    public final VideoProvider provider;
    public final Context context;
    public final VideoProvider.VideoListCallback callback;

    public ImageQueryRunnable(VideoProvider videoProvider, Context context, VideoProvider.VideoListCallback callback) {
        this.provider = videoProvider;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Timber.d("Thread: %s", new Object[]{Thread.currentThread().getName()});
        ArrayList<MediaItem> list = new ArrayList<>();
        // These are the columns read in the loop below; unlike the video query, this one also
        // reads orientation.
        String[] projection = {"_data", "_id", "width", "height", "orientation"};
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "date_modified DESC");
        // A null cursor skips straight to delivery with the empty list.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    MediaItem item = new MediaItem(false);
                    item.setPath(cursor.getString(cursor.getColumnIndexOrThrow("_data")));
                    item.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                    item.setWidth(cursor.getInt(cursor.getColumnIndexOrThrow("width")));
                    item.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow("height")));
                    item.setOrientation(cursor.getInt(cursor.getColumnIndex("orientation")));
                    list.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // Results are delivered on the provider's handler
        provider.handler.post(new DeliverImagesRunnable(callback, list));
    }
}

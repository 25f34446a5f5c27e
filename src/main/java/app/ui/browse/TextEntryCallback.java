/*
 * Called when text entry finishes for a gallery item. It passes the entered text to the adapter's
 * loadThumbnail, together with the holder, the position captured at construction and the source
 * media's URI.
 */
package app.ui.browse;

import app.model.media.MediaItem;
import app.ui.helpers.EntryHelper;

public final class TextEntryCallback implements EntryHelper.TextListener {
    public final GalleryAdapter owner;
    public final GalleryAdapter.GalleryHolder entry;
    public final int position;
    public final MediaItem source;

    public TextEntryCallback(GalleryAdapter owner,
                             GalleryAdapter.GalleryHolder entry,
                             int position,
                             MediaItem source) {
        this.owner = owner;
        this.entry = entry;
        this.position = position;
        this.source = source;
    }

    @Override
    public final void onText(String text) {
        owner.loadThumbnail(entry, position, text, source.getUri());
    }
}

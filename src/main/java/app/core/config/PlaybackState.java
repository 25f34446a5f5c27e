/*
 * Abstract holder of the current playback item, exposed as LiveData, together with a public
 * contentType field that refresh sets from that item, so a new player can read both.
 */
package app.core.config;

import androidx.lifecycle.LiveData;

import app.model.ContentItem;
import app.model.ContentType;

/**
 * The app-wide state of what is playing (the service locator's playback state): the current item
 * and its content type. A refresh brings back the item that played last, so a new player can go
 * on with it.
 */
public abstract class PlaybackState {

    /**
     * Content type of the current item as of the last refresh; null when there is none.
     */
    public ContentType contentType;

    public abstract LiveData<ContentItem> getPlaybackItem();

    /**
     * Restores the item saved when the last player was destroyed, if any, and takes the content
     * type of the current item.
     */
    public abstract void refresh();
}

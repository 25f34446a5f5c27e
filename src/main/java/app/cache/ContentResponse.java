/*
 * Content detail response with optional suggested items and a next video, each held in an
 * ArrayHolder. updateContent numbers the suggested items by their array position.
 */
package app.cache;

import com.app.api.Updatable;
import app.model.ContentItem;
import app.model.Video;

public class ContentResponse extends MessageResponse implements Updatable {

    private static final ContentItem[] EMPTY_CONTENT = {};

    private ArrayHolder<ContentItem> suggested;
    private ArrayHolder<Video> next;

    public Video getNext() {
        return next != null ? next.getFirst() : null;
    }

    /**
     * A missing holder yields the shared empty array, but a holder with a null array yields null.
     */
    public ContentItem[] getSuggested() {
        ArrayHolder<ContentItem> suggested = this.suggested;
        return suggested != null ? suggested.getObjects() : EMPTY_CONTENT;
    }

    @Override
    public void updateContent() {
        ContentItem[] suggested = getSuggested();
        // Guards the case where the holder's own array is null.
        if (suggested != null) {
            for (int i = 0; i < suggested.length; i++) {
                // The index is the array position, so the third suggestion gets 2.
                suggested[i].setContentIndex(i);
            }
        }
    }
}

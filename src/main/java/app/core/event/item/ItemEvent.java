package app.core.event.item;

import app.model.ContentItem;

/**
 * Posted with a content item that was picked (for example a search result).
 */
public class ItemEvent {

    public final ContentItem item;

    public ItemEvent(ContentItem item) {
        this.item = item;
    }
}

/*
 * Carries a flag and an item in final fields; added false means the item was removed.
 */
package app.core.events;

import app.model.ContentItem;

/**
 * Posted when an item was added to (added true) or removed from a shown list.
 */
public class ContentChangedEvent {

    public final boolean added;
    public final ContentItem item;

    public ContentChangedEvent(boolean added, ContentItem item) {
        this.added = added;
        this.item = item;
    }
}

/*
 * Immutable event pairing the outcome flag with the item it concerns; both are set once.
 */
package app.events;

import app.model.ContentItem;

/**
 * Posted when creating a post finished; success tells whether the server accepted it.
 */
public class PostCreatedEvent {

    public final boolean success;
    public final ContentItem item;

    public PostCreatedEvent(boolean success, ContentItem item) {
        this.success = success;
        this.item = item;
    }
}

/*
 * Immutable event holding the updated ContentItem, fixed in the constructor.
 */
package app.events;

import app.model.ContentItem;

/**
 * Posted when a poll's item was updated (for example with new vote counts).
 */
public class PollUpdatedEvent {

    public final ContentItem item;

    public PollUpdatedEvent(ContentItem item) {
        this.item = item;
    }
}

/*
 * Reuses FooterUpdateEvent, always passing false as its second argument, so only the selected item
 * varies.
 */
package app.core.event.item;

import app.events.FooterUpdateEvent;
import app.model.ContentItem;

/**
 * Posted with the item selected in a row (for example a search result): the footer of a TV page
 * shows it.
 */
public class ItemEvent extends FooterUpdateEvent {

    public ItemEvent(ContentItem item) {
        super(item, false);
    }
}

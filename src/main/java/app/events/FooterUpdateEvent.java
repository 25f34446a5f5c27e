/*
 * Immutable event; the item and the favorites-row flag are set together in the constructor and
 * read through public final fields.
 */
package app.events;

import app.model.ContentItem;

/**
 * Posted when the focused item changes, so that the footer shows it; favoriteSelected tells
 * whether it was selected in a favorites row.
 */
public class FooterUpdateEvent {

    public final ContentItem item;
    public final boolean favoriteSelected;

    public FooterUpdateEvent(ContentItem item, boolean favoriteSelected) {
        this.item = item;
        this.favoriteSelected = favoriteSelected;
    }
}

/*
 * Immutable event carrying only the id of the changed item, not the item itself.
 */
package app.events;

/**
 * Posted when the favorites list changed and favorites rows should reload; itemId names the
 * item that was added or removed.
 */
public class FavoritesRefreshEvent {

    public final String itemId;

    public FavoritesRefreshEvent(String itemId) {
        this.itemId = itemId;
    }
}

/*
 * Generic immutable event, so one class serves any item type; the flag gives the new state.
 */
package app.events;

/**
 * Posted when an item was enabled or disabled (for example a deleted comment being hidden).
 */
public class ItemEnabledEvent<T> {

    public final boolean enabled;
    public final T item;

    public ItemEnabledEvent(boolean enabled, T item) {
        this.enabled = enabled;
        this.item = item;
    }
}

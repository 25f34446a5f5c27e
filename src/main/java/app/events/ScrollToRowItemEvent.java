/*
 * Immutable event; row is copied from rowIndex in the constructor, so both always agree, while
 * position and parentId are stored as given.
 */
package app.events;

/**
 * Asks a row to select an item: the row's index (also read as row), the item position and the
 * name of the section the row belongs to.
 */
public class ScrollToRowItemEvent {

    public final int rowIndex;
    public final int row;
    public final int position;
    public final String parentId;

    public ScrollToRowItemEvent(int rowIndex, int position, String parentId) {
        this.rowIndex = rowIndex;
        this.row = rowIndex;
        this.position = position;
        this.parentId = parentId;
    }
}

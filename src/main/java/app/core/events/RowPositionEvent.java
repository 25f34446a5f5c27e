/*
 * Holds the focused row index, the item index within that row and the row's type string, all fixed
 * when the event is built.
 */
package app.core.events;

/**
 * Posted when the focused row and item of a TV section screen changed.
 */
public class RowPositionEvent {

    public final int rowIndex;
    public final int itemIndex;
    public final String rowType;

    public RowPositionEvent(int rowIndex, int itemIndex, String rowType) {
        this.rowIndex = rowIndex;
        this.itemIndex = itemIndex;
        this.rowType = rowType;
    }
}

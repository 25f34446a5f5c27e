/*
 * Immutable event; the row index only has meaning together with sectionName, which names its
 * section.
 */
package app.events;

/**
 * Posted when a row of the named section got the focus.
 */
public class RowIndexChangedEvent {

    public final int rowIndex;
    public final String sectionName;

    public RowIndexChangedEvent(int rowIndex, String sectionName) {
        this.rowIndex = rowIndex;
        this.sectionName = sectionName;
    }
}

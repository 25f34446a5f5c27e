/*
 * Immutable event whose three values are set once and stored without checks, so link may be null.
 */
package app.events;

/**
 * Posted after a screen scrolled to a row: the row reached, the item position to select in it
 * and the section's link.
 */
public class ScrollToRowResult {

    public final int row;
    public final int position;
    public final String link;

    public ScrollToRowResult(int row, int position, String link) {
        this.row = row;
        this.position = position;
        this.link = link;
    }
}

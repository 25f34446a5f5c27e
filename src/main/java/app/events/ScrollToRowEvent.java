/*
 * Immutable event with two names per value. The constructor copies index into position and link
 * into section, so the pairs can never differ.
 */
package app.events;

/**
 * Asks the screen of the named section to scroll to a row. The row is given as index (also
 * read as position) and the section as link (also read as section).
 */
public class ScrollToRowEvent {

    public final int index;
    public final String link;
    public final int position;
    public final String section;

    public ScrollToRowEvent(int index, String link) {
        this.index = index;
        this.link = link;
        this.position = index;
        this.section = link;
    }
}

/*
 * Immutable event with both strings set once in the constructor, stored without checks.
 */
package app.event.footer;

/**
 * Asks the footer to show a title and subtitle.
 */
public class FooterTextEvent {

    public final String title;
    public final String subtitle;

    public FooterTextEvent(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}

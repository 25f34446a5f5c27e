/*
 * Marker event with no fields; its type alone carries the request.
 */
package app.event.footer;

/**
 * Asks the footer to show the focused item again.
 */
public class FooterRefreshEvent {

    public FooterRefreshEvent() {
    }
}

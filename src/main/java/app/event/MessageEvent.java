/*
 * Immutable event; titleRes is an Android string resource id, while message is already plain text.
 */
package app.event;

/**
 * Asks the shown screen to show a message: a title string resource and the message text.
 */
public class MessageEvent {

    public final int titleRes;
    public final String message;

    public MessageEvent(int titleRes, String message) {
        this.titleRes = titleRes;
        this.message = message;
    }
}

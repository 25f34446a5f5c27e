package app.client.event;

import feed.item.CommentItem;

/**
 * Posted when posting a comment finished; success tells whether the server accepted it.
 */
public class CommentAddedEvent {

    public final boolean success;
    public final CommentItem comment;

    public CommentAddedEvent(boolean success, CommentItem comment) {
        this.success = success;
        this.comment = comment;
    }
}

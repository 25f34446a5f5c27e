package app.client.event;

/**
 * Posted when the comment count of a post changed: one comment added (added true) or removed.
 */
public class CommentCountChangedEvent {

    public final String postId;
    public final boolean added;

    public CommentCountChangedEvent(String postId, boolean added) {
        this.postId = postId;
        this.added = added;
    }
}

package app.core.events;

/**
 * Posted when the comment count of a post changed.
 */
public class CommentsUpdatedEvent {

    public final String postId;
    public final int count;

    public CommentsUpdatedEvent(String postId, int count) {
        this.postId = postId;
        this.count = count;
    }
}

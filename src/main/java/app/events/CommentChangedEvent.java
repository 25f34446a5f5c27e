/*
 * Immutable event; postId names the affected post and the flag gives the direction of the change.
 */
package app.events;

/**
 * Posted when a comment of a post was added (added true) or removed (added false).
 */
public class CommentChangedEvent {

    public final String postId;
    public final boolean added;

    public CommentChangedEvent(String postId, boolean added) {
        this.postId = postId;
        this.added = added;
    }
}

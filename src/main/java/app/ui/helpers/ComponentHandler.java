/*
 * Lets callers add or remove comment items of any CommentItem subtype.
 */
package app.ui.helpers;

import feed.item.CommentItem;

public interface ComponentHandler  {
     <T extends CommentItem> void addComponent(T component);
     <T extends CommentItem> void removeComponent(T component);
}

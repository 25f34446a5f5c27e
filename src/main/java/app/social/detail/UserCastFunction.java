/*
 * Stateless shared mapper that casts a ContentItem to Post; any other item type throws
 * ClassCastException.
 */
package app.social.detail;

import app.model.ContentItem;
import app.model.Post;

public final class UserCastFunction implements h.a.j0.g_2 {

    public static final UserCastFunction INSTANCE = new UserCastFunction();

    @Override public final Object apply(Object contentItem) {
        ContentItem content = (ContentItem) contentItem;
        return (Post) content;
    }
}

/*
 * Stateless predicate, shared through its single instance, that passes items whose content type is
 * VIDEO, which it judges by getContentType rather than by class.
 */
package app.ui.group;

import app.model.ContentType;
import app.model.Visitable;

public final class VideoItemPredicate implements h.a.j0.n_2 {
    public static final VideoItemPredicate instance = new VideoItemPredicate();

    @Override
    public final boolean test(Object obj) {
        Visitable item = (Visitable) obj;
        return item.getContentType() == ContentType.VIDEO;
    }
}

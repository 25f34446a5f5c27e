/*
 * Stateless predicate, shared through its single instance, that passes only ContentItem instances;
 * resolveItems applies it before CastToItemFunction.
 */
package app.ui.group;

import app.model.ContentItem;
import app.model.Visitable;

public final class ItemTypePredicate implements h.a.j0.n_2 {
    public static final ItemTypePredicate instance = new ItemTypePredicate();

    @Override
    public final boolean test(Object obj) {
        Visitable item = (Visitable) obj;
        return item instanceof ContentItem;
    }
}

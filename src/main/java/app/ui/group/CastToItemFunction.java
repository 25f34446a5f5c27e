/*
 * Stateless function, shared through its single instance, that casts a Visitable to ContentItem;
 * resolveItems filters with ItemTypePredicate first, so only ContentItems reach it.
 */
package app.ui.group;

import app.model.ContentItem;
import app.model.Visitable;

public final class CastToItemFunction implements h.a.j0.g_2 {
    public static final CastToItemFunction instance = new CastToItemFunction();

    @Override
    public final Object apply(Object obj) {
        Visitable item = (Visitable) obj;
        return (ContentItem) item;
    }
}

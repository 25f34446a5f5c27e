/*
 * Predicate over ContentItem values for n_2: test keeps an item only when ContentChecks does not
 * report it hidden for the fragment's context.
 */
package app.section;

import app.core.content.ContentChecks;
import app.model.ContentItem;
import h.a.j0.n_2;

public final class FilterPredicate implements n_2 {

    public final BaseSectionFragment fragment;

    public FilterPredicate(BaseSectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean test(Object o) {
        ContentItem it = (ContentItem) o;
        return !ContentChecks.isHidden(this.fragment.getContext(), it);
    }
}

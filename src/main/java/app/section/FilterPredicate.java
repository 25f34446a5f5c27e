package app.section;

import app.core.filter.ContentFilter;
import app.model.ContentItem;
import h.a.j0.n_2;

/**
 * Keeps content items that ContentFilter does not hide for the fragment's context.
 */
public final class FilterPredicate implements n_2 {

    public final BaseSectionFragment fragment;

    public FilterPredicate(BaseSectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean test(Object o) {
        ContentItem it = (ContentItem) o;
        return !ContentFilter.isHidden(this.fragment.getContext(), it);
    }
}

/*
 * Predicate applied first in ShowDetailFragment's groups lookup; a null item yields false, since
 * instanceof is false for null.
 */
package app.show.detail;

import app.model.ContentItem;
import app.model.HasGroups;

import h.a.j0.n_2;

// Passes only content items that carry groups.
public final class ShowItemFilter implements n_2 {
    public static final ShowItemFilter INSTANCE = new ShowItemFilter();

    @Override
    public final boolean test(Object obj) {
        ContentItem contentItem = (ContentItem) obj;
        int i = ShowDetailFragment.ZERO;
        return contentItem instanceof HasGroups;
    }
}

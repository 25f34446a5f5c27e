/*
 * Function applied after ShowItemFilter in ShowDetailFragment's groups lookup; for an item that
 * does not implement HasGroups the cast throws ClassCastException.
 */
package app.show.detail;

import app.model.ContentItem;
import app.model.HasGroups;

import h.a.j0.g_2;

// Casts a content item to its grouped form.
public final class ShowItemCaster implements g_2 {
    public static final ShowItemCaster INSTANCE = new ShowItemCaster();

    @Override
    public final Object apply(Object o2) {
        ContentItem contentItem = (ContentItem) o2;
        int i = ShowDetailFragment.ZERO;
        return (HasGroups) contentItem;
    }
}

/*
 * Marks each ContentItem it maps and, when the held tag is non-empty, sets that tag as the item's
 * modifier, returning the same item changed in place.
 */
package app.core;

import app.model.ContentItem;

import h.a.j0.g_2;

public final class TagApplier implements g_2 {
    public final String tag;

    public TagApplier(String str) {
        this.tag = str;
    }

    @Override
    public final Object apply(Object obj) {
        String str = this.tag;
        ContentItem contentItem = (ContentItem) obj;
        contentItem.setMarked(true);
        if (str != null && str.length() > 0) {
            contentItem.setModifier(str);
        }
        return contentItem;
    }
}

/*
 * Narrows a ContentItem to CueProduct by instanceof. Anything else, including null, maps to null
 * instead of throwing.
 */
package app.billing;

import app.model.ContentItem;

import h.a.j0.g_2;

import video.cue.CueProduct;

/**
 * An offering item as a product; an item that is not a product gives none.
 */
public final class ProductConverter implements g_2<ContentItem, CueProduct> {
    public static final ProductConverter INSTANCE = new ProductConverter();

    @Override
    public CueProduct apply(ContentItem item) {
        return item instanceof CueProduct ? (CueProduct) item : null;
    }
}

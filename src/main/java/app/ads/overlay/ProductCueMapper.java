/*
 * A stateless reactive mapping that only casts; an item that is not a CueProduct makes apply throw
 * ClassCastException.
 */
package app.ads.overlay;

import app.model.ContentItem;
import video.cue.CueProduct;

import h.a.j0.g_2;

/**
 * An option's content already known to be a product (CUE_PRODUCT), as that product.
 */
public final class ProductCueMapper implements g_2<ContentItem, CueProduct> {
    public static final ProductCueMapper INSTANCE = new ProductCueMapper();

    @Override
    public final CueProduct apply(ContentItem item) {
        return (CueProduct) item;
    }
}

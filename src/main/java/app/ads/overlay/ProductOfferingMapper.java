/*
 * A shared stateless mapping that only casts and adds no check: any other kind of item makes apply
 * throw ClassCastException instead of returning.
 */
package app.ads.overlay;

import app.model.ContentItem;
import app.model.offering.ProductOffering;

import h.a.j0.g_2;

/**
 * The offered item as the product offering it is, so its contents can be read.
 */
public final class ProductOfferingMapper implements g_2<ContentItem, ProductOffering> {
    public static final ProductOfferingMapper INSTANCE = new ProductOfferingMapper();

    @Override
    public final ProductOffering apply(ContentItem item) {
        return (ProductOffering) item;
    }
}

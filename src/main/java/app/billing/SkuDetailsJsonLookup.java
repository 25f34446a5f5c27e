/*
 * Looks sku up in a map from SKU to details JSON. The result is null when the SKU has no entry.
 */
package app.billing;

import h.a.j0.g_2;

import java.util.Map;

/**
 * Finds the cached SKU details JSON of one SKU.
 */
public final class SkuDetailsJsonLookup implements g_2<Map<String, String>, String> {
    public final String sku;

    public SkuDetailsJsonLookup(String sku) {
        this.sku = sku;
    }

    @Override
    public String apply(Map<String, String> detailsBySku) {
        return detailsBySku.get(sku);
    }
}

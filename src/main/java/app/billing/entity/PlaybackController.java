/*
 * Pairs a product SKU with the receipt saved by registerTransaction. It can find the matching
 * product among the repository's knownProducts.
 */
package app.billing.entity;

import com.prinorix.app.App;

import h.a.t;

import video.cue.CueProduct;

/**
 * One store purchase the app has seen: the product (SKU) bought and the store receipt (purchase
 * token) it was bought with. Kept in the purchase database so purchases can be restored.
 */
public class PlaybackController {
    public final String productId;
    public final String productInfo;

    public PlaybackController(String productId, String productInfo) {
        this.productId = productId;
        this.productInfo = productInfo;
    }

    /**
     * The product this purchase bought, among the products the config knows.
     */
    public t<CueProduct> lookup() {
        // A null productId returns t.b at once, before the product scan.
        if (productId == null) {
            return (t<CueProduct>) t.b;
        }
        // Scans knownProducts in order and returns the first product whose SKU equals productId.
        // When none matches, t.b is returned.
        for (CueProduct product : App.instance.component.purchaseRepository().knownProducts) {
            if (productId.equals(product.getSku())) {
                return t.h(product);
            }
        }
        return (t<CueProduct>) t.b;
    }
}

/*
 * Wraps the product of the store flow in progress. The product reference never changes after
 * construction.
 */
package app.billing;

import video.cue.CueProduct;

/**
 * The store purchase in progress (or being restored): the product being bought.
 */
public class PurchaseSession {
    public final CueProduct product;

    public PurchaseSession(CueProduct product) {
        this.product = product;
    }
}

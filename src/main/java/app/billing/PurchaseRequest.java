/*
 * Holds one purchase the user asked for, with a live result that starts unset. The repository and
 * PurchaseValidationCallback set FAILED or PURCHASED on it. result and state are one object, so
 * observing either one sees the same value.
 */
package app.billing;

import app.model.ContentItem;

import video.cue.CueProduct;

/**
 * A purchase the user asked for: the product and the item it was offered with. Its result is 1
 * when the purchase went through and 0 when it failed; the screen that asked observes it.
 */
public class PurchaseRequest {
    public static final int FAILED = 0;
    public static final int PURCHASED = 1;

    public final CueProduct product;
    public final ContentItem item;
    public final e.r.s<Integer> result = new e.r.s<>();
    /** The same live result, under the name some screens observe. */
    public final e.r.s<Integer> state = result;

    public PurchaseRequest(CueProduct product, ContentItem item) {
        this.product = product;
        this.item = item;
    }
}

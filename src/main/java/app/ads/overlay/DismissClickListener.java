/*
 * Dialog click listener that re-enables the purchase button on its ProductOfferingFragment for any
 * button pressed, since the index is ignored.
 */
package app.ads.overlay;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final ProductOfferingFragment target;

    public DismissClickListener(ProductOfferingFragment target) {
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        target.enablePurchaseButton();
    }
}

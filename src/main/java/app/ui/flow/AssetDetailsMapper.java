/*
 * Builds a ProductDetails from a CueProduct by composing a display title from the product's name,
 * price, term and note, then attaching the product itself.
 */
package app.ui.flow;

import android.text.TextUtils;

import video.cue.CueProduct;
import app.model.store.ProductDetails;

import h.a.j0.g_2;

public final class AssetDetailsMapper implements g_2 {
    public static final AssetDetailsMapper INSTANCE = new AssetDetailsMapper();

    @Override
    public final Object apply(Object o) {
        CueProduct product = (CueProduct) o;
        ProductDetails details = new ProductDetails();
        String title = product.getName();
        String price = product.getPrice();
        // The price is shown only when a term exists: name "Gold", price "9.99" and term "month"
        // give "Gold\n9.99 / month".
        if (!TextUtils.isEmpty(product.getTerm()))
            title = String.format("%1$s\n%2$s / %3$s", title, price, product.getTerm());
        // The note is appended to whichever title was built, giving "Gold\n9.99 / month / trial";
        // without a term it follows the bare name, as in "Gold / trial".
        if (!TextUtils.isEmpty(product.getNote()))
            title = String.format("%1$s / %2$s", title, product.getNote());
        details.setTitle(title);
        details.setProduct(product);
        return details;
    }
}

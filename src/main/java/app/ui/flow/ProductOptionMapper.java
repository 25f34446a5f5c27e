/*
 * Stateless mapper, used through its single instance, that turns a product into a ProductOption.
 */
package app.ui.flow;

import video.cue.CueProduct;
import video.cue.ProductOption;

import app.model.store.ProductDetails;

import h.a.j0.g_2;

/**
 * Builds the offering option for a product: titled as its product details are (AssetDetailsMapper)
 * and carrying the product, so choosing it starts the purchase.
 */
public final class ProductOptionMapper implements g_2 {
    public static final ProductOptionMapper instance = new ProductOptionMapper();

    @Override
    public final Object apply(Object o) {
        CueProduct product = (CueProduct) o;
        // AssetDetailsMapper is used only for the title. Its result is cast, so it must return
        // ProductDetails for a product.
        ProductDetails details = (ProductDetails) AssetDetailsMapper.INSTANCE.apply(product);
        ProductOption option = new ProductOption();
        option.setTitle(details.getTitle());
        // The product itself becomes the option's content, so whatever handles the chosen option
        // gets the product back.
        option.setContent(product);
        return option;
    }
}

/*
 * Forwards a product tile tap to the layout it belongs to.
 */
package app.ui.products;

import android.view.View;

import com.prinorix.ui.view.custom.ProductsLayout;

/**
 * A tap on one product tile of a products layout selects that product.
 */
public final class ProductItemClickListener implements View.OnClickListener {
    public final ProductsLayout productsLayout;

    public ProductItemClickListener(ProductsLayout productsLayout) {
        this.productsLayout = productsLayout;
    }

    @Override
    public final void onClick(View view) {
        // The tapped tile view itself is passed on, so one listener instance can serve every tile
        // of the layout.
        productsLayout.selectItem(view);
    }
}

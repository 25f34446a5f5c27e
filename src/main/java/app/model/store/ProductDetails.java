/*
 * Mutable pair of a CueProduct and its display title; both start null and change only through the
 * setters.
 */
package app.model.store;

import video.cue.CueProduct;

import java.io.Serializable;

/**
 * A product as a list shows it: the line of text describing it and the product itself.
 */
public class ProductDetails implements Serializable {
    /**
     * Java serialization of this object writes the product too, so CueProduct must be Serializable
     * or writing fails.
     */
    private CueProduct product;
    private String title;

    public CueProduct getProduct() {
        return product;
    }

    public void setProduct(CueProduct product) {
        this.product = product;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Shared mapping that casts its input to Video; other types throw ClassCastException.
 */
package app.core;

import app.model.Video;

import h.a.j0.g_2;

public final class ProductCastFunction implements g_2 {

    public static final ProductCastFunction INSTANCE = new ProductCastFunction();

    @Override
    public final Object apply(Object obj) {
        return (Video) obj;
    }
}

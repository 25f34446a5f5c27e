/*
 * Stateless mapper with one shared instance. It maps a text that contains "radio" (matching case)
 * to "RD" and any other text to "PR"; a null input throws NullPointerException.
 */
package video.cue;

import h.a.j0.g_2;

public final class ProductTypeMapper implements g_2<String, String> {

    public static final ProductTypeMapper INSTANCE = new ProductTypeMapper();

    @Override
    public String apply(final String productType) {
        return productType.contains("radio") ? "RD" : "PR";
    }
}

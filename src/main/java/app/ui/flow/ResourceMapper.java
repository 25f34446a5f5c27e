/*
 * Unboxes an Integer and formats it with ViewUtils.formatValue; null input throws
 * NullPointerException.
 */
package app.ui.flow;

import app.ui.helpers.ViewUtils;

import h.a.j0.g_2;

public final class ResourceMapper implements g_2 {
    public static final ResourceMapper instance = new ResourceMapper();

    @Override
    public Object apply(Object integer) {
        return ViewUtils.formatValue((int) integer);
    }
}

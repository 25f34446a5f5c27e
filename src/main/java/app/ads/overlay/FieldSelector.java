/*
 * Maps an Entry to its value field; any input that is not an Entry fails the cast.
 */
package app.ads.overlay;

import app.data.Entry;

import h.a.j0.g_2;

public final class FieldSelector implements g_2 {
    public static final FieldSelector INSTANCE = new FieldSelector();

    @Override
    public final Object apply(Object obj) {
        return ((Entry) obj).value;
    }
}

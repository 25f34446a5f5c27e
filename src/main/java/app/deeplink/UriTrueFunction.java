/*
 * Shared function that ignores its argument and always returns true.
 */
package app.deeplink;

import h.a.j0.g_2;

public final class UriTrueFunction implements g_2 {
    public static final UriTrueFunction INSTANCE = new UriTrueFunction();

    @Override
    public final Object apply(Object obj) {
        return Boolean.valueOf(true);
    }
}

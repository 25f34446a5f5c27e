/*
 * Returns Boolean false for any argument. It holds no state, so its single INSTANCE can serve all
 * callers.
 */
package app.deeplink;

import h.a.j0.g_2;

public final class UriRejectFunctionB implements g_2 {
    public static final UriRejectFunctionB INSTANCE = new UriRejectFunctionB();

    @Override
    public final Object apply(Object obj) {
        return Boolean.valueOf(false);
    }
}

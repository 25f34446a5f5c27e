/*
 * A stateless function that returns false for every input, null included, without inspecting it.
 */
package app.deeplink;

import h.a.j0.g_2;

public final class UriRejectFunction implements g_2 {
    public static final UriRejectFunction INSTANCE = new UriRejectFunction();

    @Override
    public final Object apply(Object obj) {
        return Boolean.valueOf(false);
    }
}

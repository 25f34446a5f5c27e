/*
 * Returns its input unchanged as a Uri. A null input passes through, and a non-Uri throws
 * ClassCastException.
 */
package app.deeplink;

import android.net.Uri;

import h.a.j0.g_2;

public final class UriPassThroughFunction implements g_2 {
    public static final UriPassThroughFunction INSTANCE = new UriPassThroughFunction();

    @Override
    public final Object apply(Object obj) {
        return (Uri) obj;
    }
}

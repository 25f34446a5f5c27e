/*
 * Reads the int stored under "position" from a Bundle. Bundle.getInt returns 0 when the key is
 * absent, and the result is boxed as an Integer.
 */
package app.player.pager2;

import android.os.Bundle;

import h.a.j0.g_2;

public final class PositionArgExtractor implements g_2 {

    public static final PositionArgExtractor INSTANCE = new PositionArgExtractor();

    @Override
    public final Object apply(Object args) {
        return ((Bundle) args).getInt("position");
    }
}

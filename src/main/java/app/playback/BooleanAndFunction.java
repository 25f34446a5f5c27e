/*
 * Maps an incoming Boolean to its AND with a flag fixed at construction. A false flag makes every
 * result false, and a null input throws on unboxing.
 */
package app.playback;

import h.a.j0.g_2;

public final class BooleanAndFunction implements g_2 {
    public final boolean enabled;

    @Override
    public final Object apply(Object obj) {
        return Boolean.valueOf(((Boolean) obj).booleanValue() && this.enabled);
    }

    public BooleanAndFunction(boolean enabled) {
        this.enabled = enabled;
    }
}

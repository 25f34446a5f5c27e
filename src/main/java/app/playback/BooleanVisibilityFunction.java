/*
 * Maps an incoming Boolean to a visibility code. The result is 0 only when both the input and the
 * constructor flag are true, and 8 otherwise.
 */
package app.playback;

import h.a.j0.g_2;

public final class BooleanVisibilityFunction implements g_2 {
    public final boolean enabled;

    // Maps to View.VISIBLE (0) or View.GONE (8)
    @Override
    public final Object apply(Object obj) {
        return Integer.valueOf(((Boolean) obj).booleanValue() && this.enabled ? 0 : 8);
    }

    public BooleanVisibilityFunction(boolean enabled) {
        this.enabled = enabled;
    }
}

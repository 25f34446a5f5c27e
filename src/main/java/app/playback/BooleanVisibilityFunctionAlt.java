/*
 * Works the same way as its sibling. Input true with flag true yields 0, and any other combination
 * yields 8. The flag is fixed per instance.
 */
package app.playback;

import h.a.j0.g_2;

public final class BooleanVisibilityFunctionAlt implements g_2 {
    public final boolean enabled;

    // Maps to View.VISIBLE (0) or View.GONE (8)
    @Override
    public final Object apply(Object obj) {
        return Integer.valueOf(((Boolean) obj).booleanValue() && this.enabled ? 0 : 8);
    }

    public BooleanVisibilityFunctionAlt(boolean enabled) {
        this.enabled = enabled;
    }
}

/*
 * Maps a config flag to View.VISIBLE only when both it and the enabled value given at construction
 * are true, and to View.GONE otherwise.
 */
package app.playback;

import android.view.View;

import h.a.j0.g_2;

public final class VisibilityFunction implements g_2<Boolean, Integer> {
    public final boolean enabled;

    public VisibilityFunction(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Integer apply(Boolean visibility) {
        return visibility && enabled ? View.VISIBLE : View.GONE;
    }
}

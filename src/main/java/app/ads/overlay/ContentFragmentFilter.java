/*
 * Tests a fragment: apply casts its argument to Fragment and returns true only for a HostFragment,
 * through the shared INSTANCE.
 */
package app.ads.overlay;

import androidx.fragment.app.Fragment;

import app.player.pager2.HostFragment;

import h.a.j0.g_2;

public final class ContentFragmentFilter implements g_2 {

    public static final ContentFragmentFilter INSTANCE = new ContentFragmentFilter();

    @Override
    public final Object apply(Object o) {
        Fragment f = (Fragment) o;

        return f instanceof HostFragment;
    }
}

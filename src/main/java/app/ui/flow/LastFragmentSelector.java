/*
 * Maps a FragmentManager to its topmost back-stack entry at index count-1. The back stack must
 * hold at least one entry.
 */
package app.ui.flow;

import h.a.j0.g_2;

public final class LastFragmentSelector implements g_2 {
    public static final LastFragmentSelector instance = new LastFragmentSelector();

    @Override
    public final Object apply(Object obj) {
        androidx.fragment.app.FragmentManager fragmentManager = (androidx.fragment.app.FragmentManager) obj;
        return fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1);
    }
}

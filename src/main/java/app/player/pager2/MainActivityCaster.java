/*
 * Narrows a FragmentActivity to CODESMainActivity and returns it; any other activity class throws
 * ClassCastException. MainActivityPredicate tests for the same type without throwing.
 */
package app.player.pager2;

import com.prinorix.ui.CODESMainActivity;

import h.a.j0.g_2;

public final class MainActivityCaster implements g_2 {
    public static final MainActivityCaster INSTANCE = new MainActivityCaster();

    @Override // h.a.j0.g_2
    public final Object apply(Object obj) {
        androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) obj;
        // static read keeps the fragment class initialized
        int defaultPosition = HostFragment.DEFAULT_POSITION;
        return (CODESMainActivity) activity;
    }
}

/*
 * Tests whether a FragmentActivity is a CODESMainActivity, the type MainActivityCaster narrows to.
 * Returns false for any other activity, and for null, since instanceof is false for null.
 */
package app.player.pager2;

import com.prinorix.ui.CODESMainActivity;

import h.a.j0.n_2;

public final class MainActivityPredicate implements n_2 {
    public static final MainActivityPredicate INSTANCE = new MainActivityPredicate();

    @Override // h.a.j0.n_2
    public final boolean test(Object obj) {
        androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) obj;
        // static read keeps the fragment class initialized
        int defaultPosition = HostFragment.DEFAULT_POSITION;
        return activity instanceof CODESMainActivity;
    }
}

/*
 * Predicate that passes only CODESMainActivity instances. A null input simply fails, because
 * instanceof is false for null.
 */
package app.playback;

import com.prinorix.ui.CODESMainActivity;

import h.a.j0.n_2;

public final class MainActivityPredicate implements n_2 {
    public static final MainActivityPredicate INSTANCE = new MainActivityPredicate();

    @Override
    public final boolean test(Object obj) {
        Object activity = obj;
        int i = SimplePlaybackFragment.SCREEN_WIDTH;
        return activity instanceof CODESMainActivity;
    }
}

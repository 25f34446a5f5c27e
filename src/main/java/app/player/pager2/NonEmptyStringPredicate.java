/*
 * Tests a String URL, returning true only when TextUtils.isEmpty finds it neither null nor empty.
 */
package app.player.pager2;

import android.text.TextUtils;

import h.a.j0.n_2;

public final class NonEmptyStringPredicate implements n_2 {

    public static final NonEmptyStringPredicate INSTANCE = new NonEmptyStringPredicate();

    @Override
    public final boolean test(Object url) {
        return !TextUtils.isEmpty((String) url);
    }
}

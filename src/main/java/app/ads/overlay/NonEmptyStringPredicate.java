/*
 * A predicate that accepts a string only when it is neither null nor of length zero, as
 * TextUtils.isEmpty decides; the one shared INSTANCE holds no state.
 */
package app.ads.overlay;

import android.text.TextUtils;

import h.a.j0.n_2;

public final class NonEmptyStringPredicate implements n_2<String> {


    public static final NonEmptyStringPredicate INSTANCE = new NonEmptyStringPredicate();

    @Override
    public final boolean test(String string) {
        return !TextUtils.isEmpty(string);
    }
}

/*
 * Passes strings that are neither null nor empty, because TextUtils.isEmpty counts null as empty.
 */
package app.ui.flow;

import android.text.TextUtils;

import h.a.j0.n_2;

public final class NonEmptyStringPredicate implements n_2 {
    public static final NonEmptyStringPredicate instance = new NonEmptyStringPredicate();

    @Override
    public boolean test(Object s) {
        return !TextUtils.isEmpty((String) s);
    }
}

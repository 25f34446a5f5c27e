/*
 * Shared predicate over string pairs that passes only pairs whose field b is neither null nor
 * empty, as judged by TextUtils.isEmpty.
 */
package f.f.pairs;

import android.text.TextUtils;

import h.a.j0.Predicate;

public final class NonEmptyValuePredicate implements Predicate<e.i.l.b<String, String>> {
    public static final NonEmptyValuePredicate INSTANCE = new NonEmptyValuePredicate();

    @Override
    public boolean test(e.i.l.b<String, String> pair) {
        return !TextUtils.isEmpty(pair.b);
    }
}

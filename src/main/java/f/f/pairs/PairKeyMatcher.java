/*
 * Matches string pairs whose field a_4 is non-empty and equal to the key given at construction. A
 * null or empty a_4 never matches.
 */
package f.f.pairs;

import android.text.TextUtils;

import h.a.j0.Predicate;

public final class PairKeyMatcher implements Predicate<e.i.l.b<String, String>> {
    public final String key;

    public PairKeyMatcher(String key) {
        this.key = key;
    }

    @Override
    public boolean test(e.i.l.b<String, String> pair) {
        return !TextUtils.isEmpty(pair.a_4) && pair.a_4.equals(key);
    }
}

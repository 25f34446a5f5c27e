/*
 * Accepts only ids above zero; zero and negatives fail, and null throws on unboxing.
 */
package app.feed.binder.holder;

import h.a.j0.n_2;

public final class PositiveIdPredicate implements n_2<Long> {
    public static final PositiveIdPredicate INSTANCE = new PositiveIdPredicate();

    @Override
    public final boolean test(Long l) {
        return l.longValue() > 0;
    }
}

/*
 * Accepts only values above zero; zero and negatives fail, and a null value throws on unboxing.
 */
package app.feed.binder.holder;

import h.a.j0.n_2;

public final class PositiveLongPredicate implements n_2<Long> {
    public static final PositiveLongPredicate INSTANCE = new PositiveLongPredicate();

    @Override
    public final boolean test(Long l) {
        return l.longValue() > 0;
    }
}

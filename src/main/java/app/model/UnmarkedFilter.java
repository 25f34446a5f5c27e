/*
 * Shared predicate keeping only videos that are not live; inputs must be Video objects.
 */
package app.model;

import h.a.j0.n_2;

public final class UnmarkedFilter implements n_2 {
    public static final UnmarkedFilter instance = new UnmarkedFilter();

    @Override
    public final boolean test(Object obj) {
        return !((Video) obj).isLive();
    }
}

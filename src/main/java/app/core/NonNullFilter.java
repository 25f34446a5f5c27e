/*
 * Shared predicate that passes any non-null object and rejects null.
 */
package app.core;

import h.a.j0.n_2;

public final class NonNullFilter implements n_2 {

    public static final NonNullFilter INSTANCE = new NonNullFilter();

    @Override
    public final boolean test(Object obj) {
        return obj != null;
    }
}

/*
 * Returns Boolean true when the given list has at least one element. A null list throws
 * NullPointerException.
 */
package app.feed.binder.holder;

import h.a.j0.g_2;

import java.util.List;

public final class NonEmptyListFilter implements g_2 {
    public static final NonEmptyListFilter INSTANCE = new NonEmptyListFilter();

    @Override
    public final Object apply(Object o) {
        List list = (List) o;
        return !list.isEmpty();
    }
}

/*
 * Predicate that keeps a section unless isLayoutOnly is true, which filters out layout-only
 * sections.
 */
package app.drawer;

import app.config.Section2;

public final class VisiblePredicate implements h.a.j0.n_2 {

    public static final VisiblePredicate instance = new VisiblePredicate();

    @Override
    public final boolean test(Object s) {
        return !((Section2) s).isLayoutOnly();
    }

    public static final VisiblePredicate INSTANCE = instance;
}

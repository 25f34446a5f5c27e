/*
 * Tests a FragmentManager for at least one back stack entry.
 */
package app.ui.flow;

import h.a.j0.n_2;

public final class HasBackStackPredicate implements n_2 {
    public static final HasBackStackPredicate instance = new HasBackStackPredicate();

    @Override
    public boolean test(Object manager) {
        // Zero entries gives false; input that is not a FragmentManager throws ClassCastException.
        return ((androidx.fragment.app.FragmentManager) manager).getBackStackEntryCount() > 0;
    }
}

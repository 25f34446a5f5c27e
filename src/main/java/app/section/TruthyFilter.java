/*
 * Passes a value only when it unboxes to true; onRight uses it after FocusNextFunction.
 */
package app.section;

import h.a.j0.n_2;

public final class TruthyFilter implements n_2 {

    public static final TruthyFilter instance = new TruthyFilter();

    @Override
    public final boolean test( final Object target ) {

        return (boolean) target;
    }
}

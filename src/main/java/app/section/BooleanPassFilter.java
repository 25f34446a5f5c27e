/*
 * Predicate that passes a value exactly when it unboxes to true; onLeft uses it after
 * FocusPreviousFunction.
 */
package app.section;

import h.a.j0.n_2;

public final class BooleanPassFilter implements n_2 {

    public static final BooleanPassFilter instance = new BooleanPassFilter();

    @Override
    public final boolean test( final Object target ) {

        return (boolean) target;
    }
}

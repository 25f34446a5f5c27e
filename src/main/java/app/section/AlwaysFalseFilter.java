package app.section;

import h.a.j0.n_2;

/**
 * Always false, but the cast still throws for a null or non-Boolean value.
 */
public final class AlwaysFalseFilter implements n_2 {

    public static final AlwaysFalseFilter instance = new AlwaysFalseFilter();

    @Override
    public final boolean test( final Object target ) {

        // Unboxes the value but never lets it pass
        return (boolean) target && false;
    }
}

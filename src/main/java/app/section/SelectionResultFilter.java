/*
 * Stateless predicate, shared through its single instance, that casts its value to boolean and
 * returns it.
 */
package app.section;

import h.a.j0.n_2;

/**
 * Passes only a true selection result; a null value throws when unboxed.
 */
public final class SelectionResultFilter implements n_2 {
    public static final SelectionResultFilter instance = new SelectionResultFilter();

    @Override
    public final boolean test( final Object target ) {
        return (boolean) target;
    }
}

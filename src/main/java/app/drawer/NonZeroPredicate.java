/*
 * Predicate that accepts any Integer except zero; a null input fails when it is unboxed.
 */
package app.drawer;

public final class NonZeroPredicate implements h.a.j0.n_2 {

    public static final NonZeroPredicate instance = new NonZeroPredicate();

    @Override
    public final boolean test(Object i) {
        return (Integer) i != 0;
    }

    public static final NonZeroPredicate INSTANCE = instance;
}

/*
 * Predicate that passes any Integer other than zero; a null value throws on unboxing.
 */
package app.drawer;

public final class NonZeroFilter implements h.a.j0.n_2 {

    public static final NonZeroFilter instance = new NonZeroFilter();

    @Override
    public final boolean test(Object i) {
        return (Integer) i != 0;
    }

    public static final NonZeroFilter INSTANCE = instance;
}

/*
 * Shared predicate that passes any Long other than zero; a null value throws on unboxing.
 */
package app.subscription;

public final class NonZeroLongFilter implements h.a.j0.n_2<Long> {
    public static final NonZeroLongFilter INSTANCE = new NonZeroLongFilter();

    @Override
    public boolean test(Long value) {
        return value != 0;
    }
}

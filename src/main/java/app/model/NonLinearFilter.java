/*
 * Stateless shared predicate keeping only videos whose type does not match "linear"; inputs must
 * be Video objects.
 */
package app.model;

import h.a.j0.n_2;

public final class NonLinearFilter implements n_2 {
    public static final NonLinearFilter instance = new NonLinearFilter();

    @Override
    public final boolean test(Object obj) {
        return !((Video) obj).matchesVideoType("linear");
    }
}

/*
 * Accepts only non-zero Integers; a null argument throws on unboxing.
 */
package app.player.pager;

import h.a.j0.n_2;

public final class NonZeroFilter implements n_2<Integer> {
    public static final NonZeroFilter INSTANCE = new NonZeroFilter();

    @Override
    public boolean test(Integer integer) {
        return integer.intValue() != 0;
    }
}

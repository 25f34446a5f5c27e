/*
 * Returns true only when the integer equals 1; a null input throws NullPointerException when
 * unboxed.
 */
package app.feed.binder.holder;

import h.a.j0.g_2;

public final class IntEqualsOneFunction implements g_2<Integer, Boolean> {
    public static final IntEqualsOneFunction INSTANCE = new IntEqualsOneFunction();

    @Override
    public final Boolean apply(Integer num) {
        return Boolean.valueOf(num.intValue() == 1);
    }
}

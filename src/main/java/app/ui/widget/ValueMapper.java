/*
 * Converts a ratio into pixels relative to a fixed base size.
 */
package app.ui.widget;

import app.ui.helpers.ViewUtils;

import h.a.j0.g_2;

/**
 * Maps a ratio (0 to 1) to that share of a base size in dp, in pixels; a corner radius ratio of
 * 0.5 with a base of 40 gives 20dp.
 */
public class ValueMapper<T extends Number> implements g_2<Float, Integer> {
    public final T base;

    public ValueMapper(T base) {
        this.base = base;
    }

    @Override
    public Integer apply(Float ratio) {
        // The base may be any Number and is read as a float. For example, 0.25 of a base of 48 is
        // 12dp, which dpToPx turns into pixels. A null ratio fails when it is unboxed.
        return ViewUtils.dpToPx(ratio * base.floatValue());
    }
}

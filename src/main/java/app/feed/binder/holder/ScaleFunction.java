/*
 * Multiplies an integer by the scale and truncates toward zero; for example, 10 with scale 0.25
 * gives 2, and a null scale leaves the value unchanged.
 */
package app.feed.binder.holder;

import h.a.j0.g_2;

public final class ScaleFunction implements g_2<Integer, Integer> {
    public final Float scale;

    public ScaleFunction(Float f) {
        this.scale = f;
    }

    @Override
    public final Integer apply(Integer num) {
        int iIntValue = num.intValue();
        Float f = this.scale;
        return Integer.valueOf((int) (iIntValue * (f != null ? f.floatValue() : 1.0f)));
    }
}

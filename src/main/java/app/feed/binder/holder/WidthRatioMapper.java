/*
 * Turns an aspect ratio into a height: CELL_WIDTH divided by the ratio, truncated. For example,
 * 320 / 1.6 gives 200.
 */
package app.feed.binder.holder;

import h.a.j0.g_2;

public final class WidthRatioMapper implements g_2<Float, Integer> {

    public static final WidthRatioMapper INSTANCE = new WidthRatioMapper();

    @Override
    public final Integer apply(Float ratio) {
        return (int) ((float) ItemViewHolder.CELL_WIDTH / ratio.floatValue());
    }
}

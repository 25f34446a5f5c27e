/*
 * Maps an Integer color to a gradient drawable that runs from that color at alpha 0.5 to the same
 * color at alpha 0.
 */
package app.ui.flow;

import app.config.UiHelper;
import app.ui.helpers.ViewUtils;

import h.a.j0.g_2;

public final class ColorPairMapper implements g_2 {
    public static final ColorPairMapper instance = new ColorPairMapper();

    @Override
    public final Object apply(Object obj) {
        Integer color = (Integer) obj;
        return UiHelper.createGradientDrawable(new int[]{ViewUtils.withAlpha(color, 0.5f), ViewUtils.withAlpha(color, 0.0f)}, false);
    }
}

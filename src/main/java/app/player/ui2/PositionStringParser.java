/*
 * Turns a string into a boxed long by calling ViewUtils.parseLong with 0 as the default value; one
 * stateless instance.
 */
package app.player.ui2;

import app.ui.helpers.ViewUtils;
import h.a.j0.g_2;

public final class PositionStringParser implements g_2 {

    public static final PositionStringParser instance = new PositionStringParser();

    @Override
    public final Object apply(Object obj) {
        String str = (String) obj;
        return ViewUtils.parseLong(str, 0L);
    }
}

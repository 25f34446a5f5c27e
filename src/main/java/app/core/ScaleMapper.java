package app.core;

import app.ui.helpers.ViewUtils;

import h.a.j0.g_2;

/**
 * Rx helper mapper to scale a numeric string by 1.5
 */
public final class ScaleMapper implements g_2 {

    public static final ScaleMapper INSTANCE = new ScaleMapper();

    /**
     * Unparsable input counts as 0; the result is truncated, e.g. "5" gives 7.
     */
    @Override
    public Object apply(final Object o) {
        final int metric = ViewUtils.toInt(
                (String) o,
                0
        );
        return (int) (metric * 1.5f);
    }
}

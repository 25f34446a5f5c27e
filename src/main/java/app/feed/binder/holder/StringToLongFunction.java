/*
 * Converts a string to a boxed Long by calling ViewUtils.parseLong with 0L as the second argument.
 */
package app.feed.binder.holder;

import app.ui.helpers.ViewUtils;
import h.a.j0.g_2;

public final class StringToLongFunction implements g_2<String, Long> {
    public static final StringToLongFunction INSTANCE = new StringToLongFunction();

    @Override
    public final Long apply(String str) {
        return Long.valueOf(ViewUtils.parseLong(str, 0L));
    }
}

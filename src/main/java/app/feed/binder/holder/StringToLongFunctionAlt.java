/*
 * Has the same body as StringToLongFunction: it calls ViewUtils.parseLong with 0L as the second
 * argument and boxes the result.
 */
package app.feed.binder.holder;

import app.ui.helpers.ViewUtils;
import h.a.j0.g_2;

public final class StringToLongFunctionAlt implements g_2<String, Long> {
    public static final StringToLongFunctionAlt INSTANCE = new StringToLongFunctionAlt();

    @Override
    public final Long apply(String str) {
        return Long.valueOf(ViewUtils.parseLong(str, 0L));
    }
}

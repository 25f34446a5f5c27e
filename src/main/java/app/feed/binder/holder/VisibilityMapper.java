/*
 * Turns a Boolean into a view visibility: true gives 0 and false gives 8, the values of
 * View.VISIBLE and View.GONE.
 */
package app.feed.binder.holder;

import h.a.j0.g_2;

public final class VisibilityMapper implements g_2 {
    public static final VisibilityMapper INSTANCE = new VisibilityMapper();

    @Override
    public final Object apply(Object given) {
        // A null input throws NullPointerException when unboxed.
        Boolean visible = (Boolean) given;
        int flag = MarkupViewHolder.DEFAULT_VALUE;

        return visible.booleanValue() ? 0 : 8;
    }
}

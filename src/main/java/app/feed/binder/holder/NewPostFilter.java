/*
 * Returns Boolean true for every string except exactly "new". A null input also yields true.
 */
package app.feed.binder.holder;

import h.a.j0.g_2;

public final class NewPostFilter implements g_2 {
    public static final NewPostFilter INSTANCE = new NewPostFilter();

    @Override
    public final Object apply(Object o) {
        String value = (String) o;
        return !"new".equals(value);
    }
}

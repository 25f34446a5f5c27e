/*
 * Joins the base path and a number with a slash; for example, "feed" and 42 give "feed/42", and a
 * null number gives "feed/null".
 */
package app.feed.binder.holder;

import h.a.j0.g_2;

public final class PathFormatFunction implements g_2<Long, String> {
    public final String basePath;

    public PathFormatFunction(String str) {
        this.basePath = str;
    }

    @Override
    public final String apply(Long l) {
        return String.format("%1$s/%2$s", this.basePath, l);
    }
}

/*
 * Shared predicate that passes only Video objects whose video type matches "linear".
 */
package app.core;

import app.model.Video;

import h.a.j0.n_2;

public final class LinearFilter implements n_2 {

    public static final LinearFilter INSTANCE = new LinearFilter();

    @Override
    public final boolean test(Object obj) {
        return ((Video) obj).matchesVideoType("linear");
    }
}

/*
 * Passes only Video instances; with instanceof, null gives false.
 */
package app.ui.flow;

import app.model.Video;

import h.a.j0.n_2;

public final class VideoItemPredicate implements n_2 {
    public static final VideoItemPredicate instance = new VideoItemPredicate();

    @Override
    public boolean test(Object o) {
        return o instanceof Video;
    }
}

/*
 * Stateless predicate: true only when the VideoSize width is above zero; a null argument throws.
 */
package app.playback;

import app.ui.helpers.VideoSize;

import h.a.j0.n_2;

public final class SizeValidPredicate implements n_2 {

    public static final SizeValidPredicate INSTANCE = new SizeValidPredicate();

    @Override
    public boolean test(Object o) {
        return ((VideoSize) o).width > 0;
    }
}

/*
 * Passes a string only when it equals getPrimaryOrId() of the video given at construction.
 */
package app.core;

import app.model.Video;

import h.a.j0.n_2;

public final class IsOwnerFilter implements n_2 {

    public final Video item;

    public IsOwnerFilter(final Video video){
        item = video;
    }

    @Override
    public boolean test(Object o) {
        return ((String) o).equals(item.getPrimaryOrId());
    }
}

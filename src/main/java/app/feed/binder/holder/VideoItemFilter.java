/*
 * Shared predicate that accepts only listings that are Video instances; null yields false, and
 * objects that are not a Listing fail the cast.
 */
package app.feed.binder.holder;

import feed.listing.Listing;
import app.model.Video;

import h.a.j0.n_2;

public final class VideoItemFilter implements n_2 {
    public static final VideoItemFilter INSTANCE = new VideoItemFilter();

    @Override
    public final boolean test(Object obj) {
        Listing listing = (Listing) obj;
        return listing instanceof Video;
    }
}

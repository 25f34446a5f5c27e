/*
 * Stateless g_2 function shared through INSTANCE; it returns the same object, only retyped.
 */
package app.feed.binder.holder;

import feed.listing.Listing;
import app.model.Video;

import h.a.j0.g_2;

/**
 * Unchecked cast of a listing to a video. Apply this only after a filter like VideoItemFilter has
 * run.
 */
public final class ListingVideoCaster implements g_2 {
    public static final ListingVideoCaster INSTANCE = new ListingVideoCaster();

    @Override
    public final Object apply(Object obj) {
        Listing listing = (Listing) obj;
        // A listing that is not a Video throws ClassCastException here.
        return (Video) listing;
    }
}

/*
 * Shared mapping function that casts a ContentItem to Video, returning the same object.
 */
package app.model;

import h.a.j0.g_2;

public final class ToVideoMapper implements g_2 {
    public static final ToVideoMapper instance = new ToVideoMapper();

    @Override
    public final Object apply(Object obj) {
        // Items that are not Video throw ClassCastException here.
        return (Video) ((ContentItem) obj);
    }
}
